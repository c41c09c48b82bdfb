/*
 * Gson-serialized payload carrying a query string and a count, both required.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.sale

import com.google.gson.annotations.SerializedName

data class AddressSuggestionBodyDto(
  @SerializedName("query") val query: String,
  @SerializedName("count") val count: Int,
)
