/*
 * Reports the notification ids in the work's input as read, wrapping them in an update body for
 * the notifications service.
 */
package app.ixvelor.work

import ru.teltarel.mbdg.android.client_sdk.dto.notifications.NotificationsUpdateBodyDto
import ru.teltarel.mbdg.android.client_sdk.services.NotificationsService
import ru.teltarel.mbdg.android.works.works.NotificationsWork

internal class ReadNotificationsJob(
    private val work: NotificationsWork,
    private val service: NotificationsService
) {

    suspend operator fun invoke() {
        // A missing key skips the call, but an empty array still sends one.
        work.inputData.getStringArray("read_status_arg")?.let {
            service.markRead(
                NotificationsUpdateBodyDto(notificationIds = it.toList())
            )
        }
    }
}
