/*
 * Gson binds one payment record under data and the status under result; either may be null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vendor

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class VendorGetPaymentResultDto(
    @SerializedName("data") var data: VendorGetPaymentDataDto?,
    @SerializedName("result") var result: ResultDto?
)
