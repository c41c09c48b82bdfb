/*
 * Copies the previous ScreenState, putting in the held CardSource and keeping extra.
 */
package savedcards.ui

class SetStateReducer(val state: CardSource) : StateReducer() {
    override fun reduce(previousState: ScreenState): ScreenState {
        return previousState.copy(state, previousState.extra)
    }
}
