/*
 * Request body naming the charge to pay, the payer account code and a source; all three are
 * required.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.chargepay

import com.google.gson.annotations.SerializedName

data class ChargePaymentBodyDto(
  @SerializedName(value = "chargeId") val chargeId: String,
  @SerializedName(value = "payerAccCode") val payerAccCode: String,
  @SerializedName(value = "source") val source: String
)
