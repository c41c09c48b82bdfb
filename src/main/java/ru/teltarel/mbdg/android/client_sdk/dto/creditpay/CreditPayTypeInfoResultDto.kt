/*
 * Pairs a shared ResultDto with a CreditPayTypeInfoDto under the data key, and either may be null
 * after parsing.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.creditpay

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class CreditPayTypeInfoResultDto (
    @SerializedName("result") var result: ResultDto?,
    @SerializedName("data") var data: CreditPayTypeInfoDto?
)
