/*
 * Describes a credit-pay payment made from an account to a named payee, with the payer and payee
 * as nested objects and every field read-only.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.creditpay

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Every field here is declared non-null; the only optional value in the whole structure is the
 * nested payerINN.
 */
data class CreditPayPrivatePaymentDto (
    @SerializedName("payType") val payType: String,
    @SerializedName("source") val source: String,
    @SerializedName("amount") val amount: BigDecimal,
    @SerializedName("currency") val currency: String,
    @SerializedName("payer") val payer: CreditPayPrivatePaymentPayerDto,
    @SerializedName("payee") val payee: CreditPayPrivatePaymentPayeeDto,
    @SerializedName("productType") val productType: String
)
