/*
 * Holds the payer details of a legal payment request as JSON fields.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.fenbevik

import com.google.gson.annotations.SerializedName

/**
 * Only payerINN is nullable, so it alone may be left out.
 */
data class LegalPaymentRequestPayerDto(
    @SerializedName("payerAccCode")
    val payerAccCode: String,
    @SerializedName("payerBranch")
    val payerBranch: String,
    @SerializedName("payerINN")
    val payerINN: String?
)
