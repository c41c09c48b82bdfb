/*
 * Wraps a single SavedCardsState as the screen's whole view state.
 */
package savedcards.ui

data class SavedCardsViewState (
    val state: SavedCardsState
)
