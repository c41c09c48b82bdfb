/*
 * Holds one credit-pay payment record for Gson. Every field is nullable and mutable, so a missing
 * JSON key leaves null instead of failing the parse.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.creditpay

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The Kotlin names createdDate and updatedDate differ from their JSON keys, createDate and
 * updateDate.
 */
data class CreditPayPaymentDto(
    @SerializedName("id") var id: String?,
    @SerializedName("idempotenceKey") var idempotenceKey: String?,
    @SerializedName("amount") var amount: BigDecimal?,
    @SerializedName("currency") var currency: String?,
    @SerializedName("issuerFee") var issuerFee: BigDecimal?,
    @SerializedName("issuerFeeCurrency") var issuerFeeCurrency: String?,
    @SerializedName("state") var state: String?,
    @SerializedName("stateInfo") var stateInfo: String?,
    @SerializedName("createDate") var createdDate: String?,
    @SerializedName("updateDate") var updatedDate: String?
)
