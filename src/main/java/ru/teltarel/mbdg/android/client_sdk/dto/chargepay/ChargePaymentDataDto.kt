/*
 * Payment data for a charge: amounts, currency, payee, purpose, status, ids and raw date strings,
 * each null when absent.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.chargepay

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

/**
 * Gson builds BigDecimal from the number's text, so an amount of 10.10 keeps its exact decimals
 * without double rounding.
 */
data class ChargePaymentDataDto(
  @SerializedName("amount") val amount: BigDecimal? = null,
  @SerializedName("createdDate") val createdDate: String? = null,
  @SerializedName("currency") val currency: String? = null,
  @SerializedName("id") val id: String? = null,
  @SerializedName("idempotenceKey") val idempotenceKey: String? = null,
  @SerializedName("issuerFee") val issuerFee: BigDecimal? = null,
  @SerializedName("payeeName") val payeeName: String? = null,
  @SerializedName("purpose") val purpose: String? = null,
  @SerializedName("status") val status: String? = null,
  @SerializedName("updatedDate") val updatedDate: String? = null
)
