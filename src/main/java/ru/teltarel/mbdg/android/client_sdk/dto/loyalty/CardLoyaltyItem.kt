/*
 * Holds one loyalty program offered for a card, with flags for whether it can be joined and
 * whether it is already active.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.loyalty

import com.google.gson.annotations.SerializedName

data class CardLoyaltyItem (
    @SerializedName("program")
    var program: LoyaltyProgram? = null,
    @SerializedName("programAvailable")
    var programAvailable: Boolean = false,
    @SerializedName("programActivated")
    var programActivated: Boolean = false
)
