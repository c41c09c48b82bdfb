/*
 * Describes a card payment request: amount, currency and pay type, then payer and payee cards
 * given by id, name, number or alias, along with the payer's CVV and expiry and flags for saving
 * either card.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.payment

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

/**
 * Only amount, currency, payType and payerCardExpire are non-null; no parameter has a default, so
 * callers must pass every argument, including the nulls.
 */
data class CardPayDataDto(
    @SerializedName("amount")
    val amount: BigDecimal,
    @SerializedName("currency")
    val currency: String,
    @SerializedName("payType")
    val payType: String,
    @SerializedName("payeeCardId")
    val payeeCardId: String?,
    @SerializedName("payeeCardName")
    val payeeCardName: String?,
    @SerializedName("payeeCardNumber")
    val payeeCardNumber: String?,
    @SerializedName("payeeAlias")
    val payeeAlias: String?,
    @SerializedName("payerCVV")
    val payerCVV: String?,
    @SerializedName("payerCardExpire")
    val payerCardExpire: String,
    @SerializedName("payerCardId")
    val payerCardId: String?,
    @SerializedName("payerCardName")
    val payerCardName: String?,
    @SerializedName("payerCardNumber")
    val payerCardNumber: String?,
    @SerializedName("payerAlias")
    val payerAlias: String?,
    @SerializedName("savePayerCard")
    val savePayerCard: Boolean?,
    @SerializedName("savePayeeCard")
    val savePayeeCard: Boolean?,
    @SerializedName("payerAliasName")
    val payerAliasName: String?,
    @SerializedName("payeeAliasName")
    val payeeAliasName: String?
)
