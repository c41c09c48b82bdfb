/*
 * Holds one card's id, type and optional card model, with flags for whether cashback and travel
 * bonuses are available and activated.
 */
package app.loyalty.bonus.model

import ru.teltarel.mbdg.android.client_sdk.dto.loyalty.LoyaltyCardType
import selectcard.domain.model.SelectCard

data class CardBonusState(
    val cardId: String,
    val cardType: LoyaltyCardType,
    val cardModel: SelectCard?,
    val cashbackAvailable: Boolean,
    val cashbackActivated: Boolean,
    val travelAvailable: Boolean,
    val travelActivated: Boolean
)
