package app.ixvelor.work

import ru.teltarel.mbdg.android.client_sdk.dto.notifications.NotificationsUpdateBodyDto
import ru.teltarel.mbdg.android.client_sdk.services.NotificationsService

class InformedNotificationsJob(
    private val work: NotificationsWorkCoroutine,
    private val service: NotificationsService
) {

    suspend operator fun invoke() {
        // Without an "informed_status_arg" array nothing is sent; an empty array still sends an
        // empty id list.
        work.inputData.getStringArray("informed_status_arg")?.let {
            service.markInformed(
                NotificationsUpdateBodyDto(notificationIds = it.toList())
            )
        }
    }
}
