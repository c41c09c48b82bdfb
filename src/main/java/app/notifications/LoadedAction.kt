/*
 * Reducer that shows a loaded list of rows and moves the clear state from None to Empty once rows
 * arrive.
 */
package app.notifications

data class Loaded(val notifications: List<NotificationModel>) : ViewStateReducer() {
    override fun reduce(prev: NotificationsViewState): NotificationsViewState {
        val screenState = NotificationsState.Loaded(notifications)
        // Only None changes, and only for a non-empty list; Shown and Empty carry over.
        val clearState = if (prev.clearState == ClearState.NoneClearState && notifications.isNotEmpty()) {
            ClearState.EmptyClearState
        } else prev.clearState
        return prev.copy(screenState = screenState, clearState = clearState)
    }
}
