/*
 * Envelope for an invoice call, with the invoice fields under data and the shared ResultDto under
 * result; each is null when its key is absent.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vendor

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class VendorPaymentInvoiceResultDto(

    @SerializedName("data")
    var data: VendorPaymentInvoiceDataDto? = null,

    @SerializedName("result")
    var result: ResultDto? = null

)
