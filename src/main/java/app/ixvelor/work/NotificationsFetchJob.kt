/*
 * Fetches notifications and returns their messages, or null when the result, data or messages is
 * null.
 */
package app.ixvelor.work

import ru.teltarel.mbdg.android.client_sdk.services.NotificationsService

internal class NotificationsFetchJob(
    private val service: NotificationsService
) {

    suspend operator fun invoke() =
        service.getNotifications().result?.data?.messages
}
