package app.ixvelor.work

import io.realm.RealmList
import ru.teltarel.mbdg.android.client_sdk.dto.notifications.NotificationDto
import ru.teltarel.mbdg.android.new_pojos.NotificationDb

/**
 * The bank's notifications as NotificationsWork stores them (none when the answer held none): the
 * status goes to subtitle and the type to text, as NotificationsMapper reads them, and the ids of
 * the bank's notifications, joined, make the stored one's id.
 */
internal fun List<NotificationDto>?.toNotificationDbList(): List<NotificationDb> = orEmpty().map { dto ->
    NotificationDb().apply {
        id = dto.notificationIds.orEmpty().joinToString(",")
        subtitle = dto.status
        text = dto.type
        communication = dto.communication
        count = dto.count
        subscriptionId = dto.subscriptionId
        timestamp = dto.timestamp
        order = dto.order
        notificationIds = RealmList(*dto.notificationIds.orEmpty().toTypedArray())
    }
}
