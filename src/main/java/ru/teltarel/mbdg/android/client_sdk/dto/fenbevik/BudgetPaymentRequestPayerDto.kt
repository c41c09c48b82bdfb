/*
 * Holds the payer of a budget payment as three non-null strings, keyed for Gson by each
 * annotation.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.fenbevik

import com.google.gson.annotations.SerializedName

data class BudgetPaymentRequestPayerDto(
        @SerializedName("payerAccCode") val payerAccCode: String
        ,@SerializedName("payerBranch") val payerBranch: String
        ,@SerializedName("payerINN") val payerINN: String
)
