/*
 * Wraps a payment outcome: a shared ResultDto under result and the payment record under data, both
 * nullable.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.creditpay

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class CreditPayPrivatePaymentResultDto(
    @SerializedName("result") var result: ResultDto?,
    @SerializedName("data") var data: CreditPayPaymentDto?
)
