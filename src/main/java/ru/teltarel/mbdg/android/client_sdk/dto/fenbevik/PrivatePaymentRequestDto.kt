/*
 * Forms the body of a private payment request, with the payer and payee written as nested JSON
 * objects under those keys.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.fenbevik

import com.google.gson.annotations.SerializedName

/**
 * amount is sent as a String, unlike the BigDecimal amount in PaymentDto.
 */
data class PrivatePaymentRequestDto(
    @SerializedName("payType")
    val payType: String,
    @SerializedName("source")
    val source: String,
    @SerializedName("amount")
    val amount: String,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("purpose")
    val purpose: String,
    @SerializedName("payer")
    val payer: PrivatePaymentRequestPayerDto,
    @SerializedName("payee")
    val payee: PrivatePaymentRequestPayeeDto
)
