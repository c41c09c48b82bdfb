package domain

import app.notifications.data.model.StoredNotification
import app.notifications.data.model.NotificationsUpdateBody
import app.notifications.data.model.NotificationsUpdateResultError

/**
 * The notifications centre's notifications: the stored ones, and the marks that go to the bank.
 */
interface NotificationsInteractor {
   suspend fun getNotifications(): List<StoredNotification>

   suspend fun markAsRead(ids: List<String>)

   suspend fun clearAll()

   suspend fun notificationsRead(body: NotificationsUpdateBody): NotificationsUpdateResultError

   suspend fun notificationsInformed(body: NotificationsUpdateBody): NotificationsUpdateResultError

   suspend fun notificationsDeleted(body: NotificationsUpdateBody): NotificationsUpdateResultError
}
