/*
 * Holds one load state for the UI, starting at Loading rather than Idle.
 */
package app.elnorix.cardstate

data class CardsLoadViewState(val state: CardsLoadState = CardsLoadState.Loading)
