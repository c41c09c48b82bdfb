/*
 * Envelope for an order call, with the order fields under data and the shared ResultDto under
 * result; each is null when its key is missing.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vendor

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class VendorPaymentOrderResultDto(

    @SerializedName("data")
    var data: VendorPaymentOrderDataDto? = null,

    @SerializedName("result")
    var result: ResultDto? = null

)
