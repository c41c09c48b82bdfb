/*
 * Authorization block of an executed charge: an optional list of key/value entries and an optional
 * integer timeout.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.chargepay

import com.google.gson.annotations.SerializedName

data class ChargeExecutedAuthDto(
  @SerializedName("info") val info: List<ChargeExecutedAuthInfoDto>? = null,
  @SerializedName("timeout") val timeout: Int? = null
)
