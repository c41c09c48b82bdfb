package app.data.audit

import app.analytics.AuditEventBuilder
import app.analytics.EventMapper
import ru.teltarel.mbdg.android.client_sdk.dto.audit.AuditMetricsDto
import ru.teltarel.mbdg.android.client_sdk.dto.audit.EventDto

/**
 * Keeps the audit events that wait to be sent. The audit tracker queues events and metrics here;
 * AuditWork sends the pending ones and marks each one sent by its id.
 */
class AuditRepository {

    private val pending = LinkedHashMap<String, EventDto>()

    @Synchronized
    fun sendEvents(events: List<EventDto>) {
        events.forEach { pending[it.id ?: it.requestId] = it }
    }

    /**
     * Adds [metric] to the pending event [eventId], which is made for [userId] on this device if
     * it is not queued yet.
     */
    @Synchronized
    fun sendMetric(eventId: String, userId: String?, metric: AuditMetricsDto) {
        val event = pending[eventId] ?: EventMapper.convert(
            AuditEventBuilder().apply { this.eventId = eventId }.build()
        ).copy(device = EventMapper.convert(AuditEventBuilder.device(userId)))
        pending[eventId] = event.copy(metrics = event.metrics + metric)
    }

    @Synchronized
    fun pendingEvents(): List<EventDto> = pending.values.toList()

    @Synchronized
    fun saveEventId(id: String) {
        pending.remove(id)
    }
}
