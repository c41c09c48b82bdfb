/*
 * Models the cards section: idle, loading, no cards (with whether connecting one is offered), or
 * activated with loyalty info.
 */
package app.loyalty.cashback.ui

import app.loyalty.bonus.model.LoyaltyBasic

sealed class CardsState {

    object IdleCardsState : CardsState()

    object LoadingCardsState : CardsState()

    data class WithoutCards(val connectCardAvailable: Boolean) : CardsState()

    data class Activated(val info: LoyaltyBasic) : CardsState()
}
