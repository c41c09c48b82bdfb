/*
 * Uses the same result and data envelope, here carrying the full CreditPayTypeDto with its account
 * and amount details.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.creditpay

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class CreditPayTypeResultDto(
    @SerializedName("result") var result: ResultDto?,
    @SerializedName("data") var data: CreditPayTypeDto?
)
