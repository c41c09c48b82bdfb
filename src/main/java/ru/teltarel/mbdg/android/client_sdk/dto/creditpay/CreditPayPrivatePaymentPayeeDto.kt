/*
 * Names the payee and its account number, stored under the payment's payee key.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.creditpay

import com.google.gson.annotations.SerializedName

data class CreditPayPrivatePaymentPayeeDto (
    @SerializedName("payeeName") val payeeName: String,
    @SerializedName("payeeAccNumber") val payeeAccNumber: String
)
