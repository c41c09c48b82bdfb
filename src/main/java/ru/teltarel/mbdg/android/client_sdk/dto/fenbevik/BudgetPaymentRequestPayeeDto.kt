/*
 * Holds the payee of a budget payment for Gson, whose annotations set the JSON keys even where the
 * Kotlin names differ, such as payeeBankBik and payeeBankBIC.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.fenbevik

import com.google.gson.annotations.SerializedName

data class BudgetPaymentRequestPayeeDto(
        @SerializedName("payeeName") val payeeName: String
        ,@SerializedName("payeeAccNumber") val payeeAccNumber: String
        ,@SerializedName("payeeINN") val payeeInn: String
        ,@SerializedName("payeeKPP") val payeeKpp: String
        ,@SerializedName("payeeBankBIC") val payeeBankBik: String
        ,@SerializedName("payeeBankCorrAcc") val payeeBankCorrAcc: String?
)
