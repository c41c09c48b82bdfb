package app.notifications

import app.notifications.data.model.StoredNotification

/**
 * The notifications as the centre's list shows them, each closed.
 */
class NotificationModelMapper {
    fun map(list: List<StoredNotification>): List<NotificationModel> = list.map {
        NotificationModel(it.id, it.status, it.type, it.communication, it.count, null, it.order, it.timestamp,
            it.subscriptionId?.toString(), it.notificationIds, false)
    }
}
