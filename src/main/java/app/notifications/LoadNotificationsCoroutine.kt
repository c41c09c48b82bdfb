/*
 * Appends fetched notifications to the held list and shows it, so repeated calls accumulate
 * entries.
 */
package app.notifications

import domain.NotificationsInteractorImpl

internal suspend fun NotificationsViewModel.loadNotificationsCoroutine() {
    notifications.addAll((interactor as NotificationsInteractorImpl).getNotifications())
    showNotifications(notifications)
}
