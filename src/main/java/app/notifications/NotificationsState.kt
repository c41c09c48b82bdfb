/*
 * Closed set of screen states; only Loaded carries data, the notifications to display.
 */
package app.notifications

sealed class NotificationsState {
    object LoadingState: NotificationsState()
    object ErrorState: NotificationsState()
    object EmptyState: NotificationsState()
    data class Loaded(
            val notifications: List<NotificationModel>
    ): NotificationsState()
}
