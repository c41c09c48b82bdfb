/*
 * Holds the payee details of a legal payment request as JSON fields.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.fenbevik

import com.google.gson.annotations.SerializedName

/**
 * Gson writes payeeBankBik under the key payeeBankBIC, because the annotation, not the property
 * name, decides each key.
 */
data class LegalPaymentRequestPayeeDto(
    @SerializedName("payeeName")
    val payeeName: String,
    @SerializedName("payeeAccNumber")
    val payeeAccNumber: String,
    @SerializedName("payeeINN")
    val payeeInn: String,
    @SerializedName("payeeKPP")
    val payeeKpp: String,
    @SerializedName("payeeBankBIC")
    val payeeBankBik: String
)
