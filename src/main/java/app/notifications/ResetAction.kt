/*
 * Reducer that returns both fields to NotificationsViewState's defaults.
 */
package app.notifications

object ResetAction : ViewStateReducer() {
    override fun reduce(prev: NotificationsViewState) =
        prev.copy(screenState = NotificationsState.EmptyState, clearState = ClearState.NoneClearState)
}
