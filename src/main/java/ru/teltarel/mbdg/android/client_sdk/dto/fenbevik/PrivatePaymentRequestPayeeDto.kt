/*
 * Holds the payee details of a private payment request. Unlike LegalPaymentRequestPayeeDto, it has
 * no payeeINN or payeeKPP.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.fenbevik

import com.google.gson.annotations.SerializedName

data class PrivatePaymentRequestPayeeDto(
    @SerializedName("payeeName")
    val payeeName: String,
    @SerializedName("payeeAccNumber")
    val payeeAccNumber: String,
    @SerializedName("payeeBankBIC")
    val payeeBankBik: String
)
