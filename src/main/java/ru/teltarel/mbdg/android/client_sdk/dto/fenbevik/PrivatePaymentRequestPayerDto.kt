/*
 * Holds the payer details of a private payment request, with the same keys as
 * LegalPaymentRequestPayerDto. Only payerINN is nullable.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.fenbevik

import com.google.gson.annotations.SerializedName

data class PrivatePaymentRequestPayerDto(
    @SerializedName("payerAccCode")
    val payerAccCode: String,
    @SerializedName("payerBranch")
    val payerBranch: String,
    @SerializedName("payerINN")
    val payerINN: String?
)
