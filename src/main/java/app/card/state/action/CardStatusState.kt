/*
 * Sealed set of the four phases a card status update moves through.
 */
package app.card.state.action

sealed class CardStatusState {

    object Loading : CardStatusState()

    object Idle : CardStatusState()

    object Success : CardStatusState()

    object Failure : CardStatusState()
}
