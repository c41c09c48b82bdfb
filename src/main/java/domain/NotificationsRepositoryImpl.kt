/*
 * Sends notification marks to the bank service. Each method maps the domain body to its DTO, calls
 * the matching service endpoint, and maps the reply back. The mapper and store are internal so
 * NotificationsInteractorImpl can read notifications locally through them.
 */
package domain

import app.store.FinanceStore
import app.notifications.data.model.NotificationsUpdateBody
import app.notifications.data.model.NotificationsUpdateResultError
import mapper.NotificationsMapper
import ru.teltarel.mbdg.android.client_sdk.services.NotificationsService

internal class NotificationsRepositoryImpl
constructor(private val service: NotificationsService, internal val mapper: NotificationsMapper, internal val filter: FinanceStore) : NotificationsRepository {
   override suspend fun notificationsDeleted(notificationsUpdateBody: NotificationsUpdateBody): NotificationsUpdateResultError {
      // toUpdateResult throws IllegalStateException when the reply has neither a result nor an
      // error. That exception reaches the caller unchanged.
      return mapper.toUpdateResult(service.markDeleted(mapper.toUpdateBody(notificationsUpdateBody)))
   }

   suspend fun notificationsInformed(notificationsUpdateBody: NotificationsUpdateBody): NotificationsUpdateResultError {
      return mapper.toUpdateResult(service.markInformed(mapper.toUpdateBody(notificationsUpdateBody)))
   }

   suspend fun notificationsRead(notificationsUpdateBody: NotificationsUpdateBody): NotificationsUpdateResultError {
      return mapper.toUpdateResult(service.markRead(mapper.toUpdateBody(notificationsUpdateBody)))
   }
}
