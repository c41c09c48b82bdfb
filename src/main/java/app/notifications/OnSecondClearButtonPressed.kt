/*
 * Clears all notifications and reports them as deleted. Their ids are collected before the list is
 * cleared, because clearing drops them, and the emptied list is shown before the delete is sent.
 */
package app.notifications

import app.notifications.data.model.NotificationsUpdateBody
import kotlinx.coroutines.CoroutineScope

internal suspend fun CoroutineScope.onSecondClearButtonPressed(vm: NotificationsViewModel) {
    val allIds = mutableListOf<String>()
    vm.notifications.forEach { notificationViewModel ->
        notificationViewModel.notificationIds?.let { allIds.addAll(it) }
    }
    vm.notifications.clear()
    vm.showNotifications(vm.notifications, null)
    vm.interactor.notificationsDeleted(NotificationsUpdateBody(allIds))
}
