/*
 * Identifies the paying account by code and branch; payerINN alone is nullable, so it may be
 * absent.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.creditpay

import com.google.gson.annotations.SerializedName

data class CreditPayPrivatePaymentPayerDto (
    @SerializedName("payerAccCode") val payerAccCode: String,
    @SerializedName("payerBranch") val payerBranch: String,
    @SerializedName("payerINN") val payerINN: String?
)
