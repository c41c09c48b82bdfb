package domain

import app.notifications.data.model.NotificationsUpdateBody
import app.notifications.data.model.NotificationsUpdateResultError

/**
 * The notifications' marks at the bank; NotificationsRepositoryImpl implements it.
 */
interface NotificationsRepository {
   suspend fun notificationsDeleted(notificationsUpdateBody: NotificationsUpdateBody): NotificationsUpdateResultError
}
