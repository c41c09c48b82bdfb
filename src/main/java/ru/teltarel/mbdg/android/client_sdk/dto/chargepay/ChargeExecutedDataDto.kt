/*
 * Executed-charge data: the authorization block plus id, status and two dates kept as unparsed
 * strings; every field may be null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.chargepay

import com.google.gson.annotations.SerializedName

data class ChargeExecutedDataDto(
  @SerializedName("authorization") val authorization: ChargeExecutedAuthDto? = null,
  @SerializedName("createdDate") val createdDate: String? = null,
  @SerializedName("id") val id: String? = null,
  @SerializedName("status") val status: String? = null,
  @SerializedName("updatedDate") val updatedDate: String? = null
)
