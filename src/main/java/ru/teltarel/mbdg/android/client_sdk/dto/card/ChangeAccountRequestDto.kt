/*
 * Request body that names the account code and currency to switch to; both fields are non-null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.card

import com.google.gson.annotations.SerializedName

data class ChangeAccountRequestDto(
    @SerializedName("accountCode")
    val accountCode: String,
    @SerializedName("currencyCode")
    val currencyCode: String
)
