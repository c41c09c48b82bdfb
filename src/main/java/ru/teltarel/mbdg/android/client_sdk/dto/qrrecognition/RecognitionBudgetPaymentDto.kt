/*
 * Describes a recognized budget payment: amount, currency, payer, payee, purpose and uin, plus
 * nested tax attributes in RecognitionBudgetIndexDto.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.qrrecognition

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

/**
 * amount is a BigDecimal, so the JSON number keeps its exact digits; absent keys leave fields
 * null.
 */
data class RecognitionBudgetPaymentDto(
    @SerializedName("amount")
    var amount: BigDecimal? = null,
    @SerializedName("budgetIndex")
    var budgetIndex: RecognitionBudgetIndexDto? = null,
    @SerializedName("currency")
    var currency: String? = null,
    @SerializedName("payee")
    var payee: RecognitionPayeeDto? = null,
    @SerializedName("payer")
    var payer: RecognitionPayerDto? = null,
    @SerializedName("purpose")
    var purpose: String? = null,
    @SerializedName("uin")
    var uin: String? = null
)
