/*
 * Holder for one mutable phase, which the screen renders on each change.
 */
package app.card.state.action

data class CardStatusViewState(
    var state: CardStatusState
)
