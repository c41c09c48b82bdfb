/*
 * Sets the screen to Loading with isLoading false and copies every other state field unchanged.
 */
package app.payments.uin.search.viewmodel

internal object ClearLoadingReducer : SearchStateReducer() {
    override fun reduce(state: ViewState): ViewState {
        return state.copy(screen = ScreenState.Loading(isLoading = false))
    }
}
