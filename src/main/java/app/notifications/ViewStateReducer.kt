/*
 * Sealed base for the reducers that map one view state to the next.
 */
package app.notifications

sealed class ViewStateReducer {
    abstract fun reduce(prev: NotificationsViewState) : NotificationsViewState
}
