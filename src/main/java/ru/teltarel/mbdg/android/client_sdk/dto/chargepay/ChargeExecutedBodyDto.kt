/*
 * Serializes to a JSON object whose only field is the required authCode.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.chargepay

import com.google.gson.annotations.SerializedName

data class ChargeExecutedBodyDto(
  @SerializedName("authCode") val authCode: String
)
