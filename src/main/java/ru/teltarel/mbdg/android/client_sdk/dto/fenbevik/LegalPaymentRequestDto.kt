/*
 * Request body for a legal payment, nesting the payer and payee objects; amount is sent as a
 * String, not a number.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.fenbevik

import com.google.gson.annotations.SerializedName

/**
 * Only uin is nullable; every other field must be given when building the request.
 */
data class LegalPaymentRequestDto(
        @SerializedName("payType") val payType: String
        ,@SerializedName("source") val source: String
        ,@SerializedName("amount") val amount: String
        ,@SerializedName("currency") val currency: String
        ,@SerializedName("purpose") val purpose: String
        ,@SerializedName("uin") val uin: String?
        ,@SerializedName("payer") val payer: LegalPaymentRequestPayerDto
        ,@SerializedName("payee") val payee: LegalPaymentRequestPayeeDto
)
