/*
 * Sends a delete request for a notification's ids to the repository, which it reaches by casting
 * the view model's interactor to NotificationsInteractorImpl.
 */
package app.notifications

import domain.NotificationsInteractorImpl
import app.notifications.data.model.NotificationsUpdateBody

internal suspend fun NotificationsViewModel.deleteNotificationCoroutine(
        notification: NotificationModel
) {
    val notificationIds = notification.notificationIds
    // Null ids send nothing; an empty list is still wrapped and sent.
    notificationIds?.let {
        (interactor as NotificationsInteractorImpl).repository
                .notificationsDeleted(NotificationsUpdateBody(it))
    }
}
