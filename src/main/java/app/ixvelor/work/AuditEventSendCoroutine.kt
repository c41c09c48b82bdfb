/*
 * Sends audit events one by one and saves in the repository the id of each event the server
 * accepts without error.
 */
package app.ixvelor.work

import app.store.BillboardClient
import app.data.audit.AuditRepository
import ru.teltarel.mbdg.android.client_sdk.dto.audit.EventDto

internal suspend fun sendAuditEvents(
    eventsListIter: Iterator<EventDto>,
    billboardClient: BillboardClient,
    accessToken: String,
    auditRepository: AuditRepository,
) {
    while (eventsListIter.hasNext()) {
        val eventDto = eventsListIter.next()
        val response = billboardClient.auditService.event(eventDto, accessToken)
        // On an error the event's id is not saved and the loop moves on to the next event.
        if (response.error != null) continue
        eventDto.id?.let {
            auditRepository.saveEventId(it)
        }
    }
}
