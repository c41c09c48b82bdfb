/*
 * Whole screen state, defaulting to EmptyState with NoneClearState.
 */
package app.notifications

data class NotificationsViewState(
    val screenState: NotificationsState = NotificationsState.EmptyState,
    val clearState: ClearState = ClearState.NoneClearState
)
