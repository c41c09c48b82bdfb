package domain

import app.data.CommissionResult
import app.store.FinanceStore
import app.notifications.data.model.Notification2
import app.notifications.data.model.NotificationStatus
import app.notifications.data.model.NotificationType
import app.notifications.data.model.NotificationsUpdateBody
import app.notifications.data.model.NotificationsUpdateResultError
import app.storage.NotificationsLoader

class NotificationsInteractorImpl
/**
 * Every function casts the repository to NotificationsRepositoryImpl; another implementation
 * throws ClassCastException.
 */
constructor(private val repository: NotificationsRepository) : NotificationsInteractor {
   suspend fun notificationsDeleted(notificationsUpdateBody: NotificationsUpdateBody): NotificationsUpdateResultError {
      return (repository as NotificationsRepositoryImpl).notificationsDeleted(notificationsUpdateBody)
   }

   suspend fun getNotifications(): List<Notification2> {
      // The repository's filter must be a FinanceStore, or this cast throws.
      val notificationsDb = NotificationsLoader.loadNotifications(((repository as NotificationsRepositoryImpl).filter as FinanceStore).notifications(), CommissionResult.DEFAULT)
      // Drops notifications of unknown type or status and charges without a subscription id
      return (repository as NotificationsRepositoryImpl).mapper.toNotifications(notificationsDb).filter({ notification2 ->
         val type: NotificationType? = notification2.type
         val status: NotificationStatus? = notification2.status
         // A null type or status passes, since only NONE is rejected. CHARGE additionally needs a
         // parsed subscription id.
         return@filter type != NotificationType.NONE && status != NotificationStatus.NONE && (type != NotificationType.CHARGE || notification2.subscriptionId != null)
      }).sortedWith(NotificationDateComparator())
   }
}
