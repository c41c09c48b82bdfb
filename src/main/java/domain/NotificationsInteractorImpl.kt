/*
 * Serves the notifications centre from the local FinanceStore and sends marks to the bank through
 * the repository. Every call casts the repository to NotificationsRepositoryImpl, so any other
 * NotificationsRepository throws ClassCastException. getNotifications maps the stored rows,
 * filters them and sorts them. markAsRead and clearAll reload that list to turn shown
 * notifications into the bank's notificationIds before sending the update.
 */
package domain

import app.store.FinanceStore
import app.notifications.data.model.StoredNotification
import app.notifications.data.model.NotificationStatus
import app.notifications.data.model.NotificationType
import app.notifications.data.model.NotificationsUpdateBody
import app.notifications.data.model.NotificationsUpdateResultError

class NotificationsInteractorImpl
constructor(internal val repository: NotificationsRepository) : NotificationsInteractor {
   override suspend fun notificationsDeleted(notificationsUpdateBody: NotificationsUpdateBody): NotificationsUpdateResultError {
      return (repository as NotificationsRepositoryImpl).notificationsDeleted(notificationsUpdateBody)
   }

   override suspend fun getNotifications(): List<StoredNotification> {
      // Reads the store afresh on every call, and nothing is cached here.
      val notificationsDb = ((repository as NotificationsRepositoryImpl).filter as FinanceStore).notifications()
      // Drops notifications of unknown type or status and charges without a subscription id
      return (repository as NotificationsRepositoryImpl).mapper.toNotifications(notificationsDb).filter({ notification2 ->
         val type: NotificationType? = notification2.type
         val status: NotificationStatus? = notification2.status
         // For example, a CHARGE with a null subscriptionId is dropped, a CHARGE with 42 is kept,
         // and other types need no subscription id.
         return@filter type != NotificationType.NONE && status != NotificationStatus.NONE && (type != NotificationType.CHARGE || notification2.subscriptionId != null)
      }).sortedWith(NotificationDateComparator())
   }

   override suspend fun notificationsRead(body: NotificationsUpdateBody): NotificationsUpdateResultError =
      (repository as NotificationsRepositoryImpl).notificationsRead(body)

   override suspend fun notificationsInformed(body: NotificationsUpdateBody): NotificationsUpdateResultError =
      (repository as NotificationsRepositoryImpl).notificationsInformed(body)

   override suspend fun markAsRead(ids: List<String>) {
      // The ids are matched against StoredNotification.id. Unknown ids add nothing, so the body
      // may be empty.
      notificationsRead(NotificationsUpdateBody(bankIds(ids)))
   }

   override suspend fun clearAll() {
      // Deletes every bank id behind every shown notification. A notification with null
      // notificationIds adds none.
      notificationsDeleted(NotificationsUpdateBody(getNotifications().flatMap { it.notificationIds.orEmpty() }))
   }

   /** The bank's notifications behind the listed ones of [ids]. */
   private suspend fun bankIds(ids: List<String?>): List<String> =
      getNotifications().filter { it.id in ids }.flatMap { it.notificationIds.orEmpty() }
}
