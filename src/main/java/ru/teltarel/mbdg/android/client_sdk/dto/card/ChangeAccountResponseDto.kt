/*
 * Server reply to an account change, giving the card id and the account code, each nullable.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.card

import com.google.gson.annotations.SerializedName

data class ChangeAccountResponseDto(
    @SerializedName("cardId")
    var cardId: String? = null,
    @SerializedName("accountCode")
    var accountCode: String? = null
)
