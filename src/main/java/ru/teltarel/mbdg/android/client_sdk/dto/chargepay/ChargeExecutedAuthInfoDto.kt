/*
 * One authorization entry; the key or the value stays null when absent from the JSON.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.chargepay

import com.google.gson.annotations.SerializedName

data class ChargeExecutedAuthInfoDto(
  @SerializedName("key") val key: String? = null,
  @SerializedName("value") val value: String? = null
)
