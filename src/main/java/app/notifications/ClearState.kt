/*
 * Three clear states held in NotificationsViewState and set by reducers and the view model.
 */
package app.notifications

sealed class ClearState {
    object ShownClearState: ClearState()
    object NoneClearState: ClearState()
    object EmptyClearState: ClearState()
}
