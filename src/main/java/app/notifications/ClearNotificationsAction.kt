/*
 * Reducer that sets the clear state to Shown and keeps the screen state.
 */
package app.notifications

object ClearNotificationsAction: ViewStateReducer() {
    override fun reduce(prev: NotificationsViewState) = prev.copy(clearState = ClearState.ShownClearState)
}
