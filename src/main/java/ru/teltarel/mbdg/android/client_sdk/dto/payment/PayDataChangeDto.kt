/*
 * Groups a payment amount with optional currency, pay type and payer and payee card fields, each
 * bound by @SerializedName to a same-named JSON key for Gson.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.payment

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

/**
 * Only amount is non-nullable; CVV and expiry exist only for the payer, while both sides carry id,
 * name and number.
 */
data class PayDataChangeDto(
    @SerializedName("amount")
    val amount: BigDecimal,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("payType")
    val payType: String?,
    @SerializedName("payeeCardId")
    val payeeCardId: String?,
    @SerializedName("payeeCardName")
    val payeeCardName: String?,
    @SerializedName("payeeCardNumber")
    val payeeCardNumber: String?,
    @SerializedName("payerCVV")
    val payerCVV: String?,
    @SerializedName("payerCardExpire")
    val payerCardExpire: String?,
    @SerializedName("payerCardId")
    val payerCardId: String?,
    @SerializedName("payerCardName")
    val payerCardName: String?,
    @SerializedName("payerCardNumber")
    val payerCardNumber: String?
)
