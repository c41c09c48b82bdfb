package app.elnorix.cardstate

import app.elnorix.domain.Card

/**
 * Sealed, so a when over these states must cover all five.
 */
sealed class CardsLoadState {
    // уникальные состояния UI, которые должны происходить на конкретном экране
    object Idle : CardsLoadState()

    object Loading : CardsLoadState()

    class Loaded(val cards: List<Card>) : CardsLoadState()

    object Empty : CardsLoadState()

    object Error : CardsLoadState()
}
