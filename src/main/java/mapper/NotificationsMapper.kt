/*
 * Converts stored notification rows into the domain model, and converts update bodies and replies
 * to and from their service DTOs. toNotifications runs on every read, while toUpdateBody and
 * toUpdateResult wrap each mark request and its reply.
 */
package mapper

import app.notifications.data.model.StoredNotification
import app.notifications.data.model.NotificationStatus
import app.notifications.data.model.NotificationType
import app.notifications.data.model.NotificationsUpdateBody
import app.notifications.data.model.NotificationsUpdateResultError
import ru.teltarel.mbdg.android.client_sdk.dto.notifications.NotificationsUpdateBodyDto
import ru.teltarel.mbdg.android.client_sdk.dto.notifications.NotificationsUpdateResultErrorDto
import ru.teltarel.mbdg.android.new_pojos.NotificationDb

class NotificationsMapper {
   fun toNotifications(list: List<NotificationDb>?): List<StoredNotification> {
      // A null list maps to an empty one rather than failing.
      if (list == null) {
         return emptyList()
      } else {
         val listResult = ArrayList<StoredNotification>(list.size)

         for (item in list) {
            val subscriptionIdString: String? = item.subscriptionId
            // Status is read from subtitle and type from text. A subscription id of "42" becomes
            // 42, while a non-numeric one such as "abc" becomes null.
            listResult.add(StoredNotification(item.id, NotificationStatus.from(item.subtitle), NotificationType.from(item.text), item.communication, item.count, if (subscriptionIdString == null) null else subscriptionIdString.toLongOrNull(), item.timestamp, item.order, item.notificationIds, item.tags))
         }

         return listResult
      }
   }

   fun toUpdateBody(body: NotificationsUpdateBody): NotificationsUpdateBodyDto {
      return NotificationsUpdateBodyDto(body.notificationIds)
   }

   fun toUpdateResult(dto: NotificationsUpdateResultErrorDto): NotificationsUpdateResultError {
      val notificationsUpdatedResultErrorDto = dto.result
      val resultError: NotificationsUpdateResultError
      // When both a result and an error are present, the result wins. Its debug info is null and
      // the last argument is false.
      if (notificationsUpdatedResultErrorDto != null) {
         resultError = NotificationsUpdateResultError(notificationsUpdatedResultErrorDto.result?.code, null, notificationsUpdatedResultErrorDto.result?.id, notificationsUpdatedResultErrorDto.result?.message, notificationsUpdatedResultErrorDto.result?.status, notificationsUpdatedResultErrorDto.result?.timestamp, false)
      } else {
         val result = dto.error
         if (result == null) {
            // A reply with neither part is treated as broken and throws.
            throw IllegalStateException("Notifications update result and error is NULL!".toString())
         }

         // The error fields are copied as they are, with the last argument true.
         resultError = NotificationsUpdateResultError(result.code, result.debugInfo, result.id, result.message, result.status, result.timestamp, true)
      }

      return resultError
   }
}
