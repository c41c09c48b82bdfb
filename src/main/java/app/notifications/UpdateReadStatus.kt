/*
 * Maps uids in the read buffer to the ids of matching notifications and sends them as read,
 * stopping once the coroutine's job is inactive.
 */
package app.notifications

import app.notifications.data.model.NotificationsUpdateBody
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay

// Every 5 seconds, while the job is active, reports the buffered notifications as read
internal suspend fun CoroutineScope.updateReadStatus(vm: NotificationsViewModel) {
    var parentJob = coroutineContext[Job]
    if (parentJob?.isActive == false) return
    delay(5000L)
    while (true) {
        if (vm.readNotifyBuffer.isNotEmpty()) {
            val allIds = mutableListOf<String>()
            // Sending a snapshot means only sent uids are removed, so uids added during the call
            // wait for the next round; uids with no matching notification add no ids.
            val sentUids = vm.readNotifyBuffer.toList()
            sentUids.forEach { uid ->
                vm.notifications.firstOrNull { it.id == uid }?.notificationIds?.let { allIds.addAll(it) }
            }
            vm.interactor.notificationsRead(NotificationsUpdateBody(allIds))
            vm.readNotifyBuffer.removeAll(sentUids)
        }
        parentJob = coroutineContext[Job]
        if (parentJob?.isActive == false) break
        delay(5000L)
    }
}
