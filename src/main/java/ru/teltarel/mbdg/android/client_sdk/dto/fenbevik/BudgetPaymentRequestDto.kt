/*
 * Gson body of a budget payment request: payment type, source, amount, currency, purpose and UIN,
 * plus optional payer, payee and budget index blocks.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.fenbevik

import com.google.gson.annotations.SerializedName

/**
 * Amount is sent as a string rather than a number, and the three nested blocks are the only
 * nullable fields.
 */
data class BudgetPaymentRequestDto(
    @SerializedName("payType") val payType: String,
    @SerializedName("source") val source: String,
    @SerializedName("amount") val amount: String,
    @SerializedName("currency") val currency: String,
    @SerializedName("purpose") val purpose: String,
    @SerializedName("uin") val uin: String,
    @SerializedName("payer") val payer: BudgetPaymentRequestPayerDto?,
    @SerializedName("payee") val payee: BudgetPaymentRequestPayeeDto?,
    @SerializedName("budgetIndex") val budgetIndex: BudgetPaymentRequestBudgetIndexDto?,
)
