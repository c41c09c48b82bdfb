/*
 * Sealed set of states for the saved cards screen; only Loading and Loaded carry data: a message
 * and the card list.
 */
package savedcards.ui

import savedcards.model.BankCard

sealed class SavedCardsState {

    object Initial : SavedCardsState()

    object Idle : SavedCardsState()

    object Refreshing : SavedCardsState()

    data class Loading(val message: String) : SavedCardsState()

    data class Loaded(val cards: List<BankCard>) : SavedCardsState()

    object Error : SavedCardsState()

    object Empty : SavedCardsState()
}
