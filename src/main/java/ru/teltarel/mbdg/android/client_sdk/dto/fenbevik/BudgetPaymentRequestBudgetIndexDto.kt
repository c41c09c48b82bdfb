/*
 * Gson model of the budget index block in a budget payment request, holding tax payer status,
 * reason, period, document type, number and date, and the KBK and OKTMO codes.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.fenbevik

import com.google.gson.annotations.SerializedName

/**
 * Every value is a string, and only taxDocNumber may be null.
 */
data class BudgetPaymentRequestBudgetIndexDto(
    @SerializedName("taxPayerStatus") val taxPayerStatus: String,
    @SerializedName("taxPaymentReason") val taxPaymentReason: String,
    @SerializedName("taxPeriod") val taxPeriod: String,
    @SerializedName("taxDocType") val taxDocType: String,
    @SerializedName("taxDocNumber") val taxDocNumber: String?,
    @SerializedName("taxDocDate") val taxDocDate: String,
    @SerializedName("taxKbk") val taxKbk: String,
    @SerializedName("taxOktmo") val taxOktmo: String,
)
