/*
 * Describes one card eligible for loyalty: its id, its card type, and each program with its
 * availability and activation flags.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.loyalty

import com.google.gson.annotations.SerializedName

data class LoyaltyAvailableCardDto (
    @SerializedName("cardId")
    var cardId: String? = null,
    @SerializedName("cardType")
    var cardType: LoyaltyCardType? = null,
    @SerializedName("programs")
    var programs: List<CardLoyaltyItem>? = null
)
