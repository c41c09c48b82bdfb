/*
 * Holds the card transfer limit returned by the server, which Gson reads from the availableAmount,
 * cardId and currencyCode JSON keys.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.card

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class CardTransferLimitResponseDto(
    @SerializedName("availableAmount")
    var availableAmount: BigDecimal? = null,
    @SerializedName("cardId")
    var cardId: String? = null,
    @SerializedName("currencyCode")
    var currencyCode: String? = null
)
