/*
 * Reducer that switches the screen to loading and keeps the clear state.
 */
package app.notifications

object LoadingAction : ViewStateReducer() {
    override fun reduce(prev: NotificationsViewState) = prev.copy(screenState = NotificationsState.LoadingState)
}
