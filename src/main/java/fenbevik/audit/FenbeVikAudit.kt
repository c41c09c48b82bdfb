/*
 * Times a payment operation and logs it as one audit event. startOperation comes first: it stores
 * a PendingOperation under a new random event id and returns that id. Passing the id to
 * failOperation, completeOperation or cancelOperation sends result 1, 0 or 2 through
 * recordOperation, which builds the event and hands it to AuditClock.execute inside a
 * LogEventAction.
 */
package fenbevik.audit

import app.analytics.AuditEventBuilder
import app.analytics.AuditInteractor
import app.analytics.OperationStore
import app.analytics.AuditClock
import app.ui.util.toEventText
import ru.teltarel.mbdg.android.audit.model.LabelEnum
import java.math.BigDecimal
import java.util.UUID

/**
 * auditInteractor stays public because LogEventAction reads it and casts it to
 * AuditMetricsTracker.
 */
class FenbeVikAudit(val auditInteractor: AuditInteractor) : Auditable {

    val operations = OperationStore<PendingOperation>()

    fun startOperation(paymentTypeId: BigDecimal): String {
        val eventId = UUID.randomUUID().toString()
        val requestId = UUID.randomUUID().toString()
        operations.put(eventId, PendingOperation(paymentTypeId, requestId))
        return eventId
    }

    fun failOperation(eventId: String) {
        recordOperation(eventId, ResultCodes.getOne(), null)
    }

    fun completeOperation(eventId: String, session: String?) {
        recordOperation(eventId, ResultCodes.getZero(), session?.let { toEventText(it) })
    }

    fun cancelOperation(eventId: String) {
        recordOperation(eventId, ResultCodes.getTwo(), null)
    }

    fun recordOperation(eventId: String, result: BigDecimal, session: String?) {
        // An id that startOperation never stored ends the call here, with nothing logged.
        val pendingOperation = operations.get(eventId) ?: return
        val duration = AuditClock.elapsedSince(pendingOperation.startTime)
        val finishDate = AuditClock.now()
        AuditEventBuilder().run {
            this.eventId = eventId
            requestId = pendingOperation.requestId
            val operation = "operation.start"
            val app = "fenbevik"
            // There are three entries: the payment type at the start date, then the result with
            // the session text and the duration, both at the finish date.
            addEntry(AuditEventBuilder.create(app, operation, LabelEnum.TYPE.value, pendingOperation.paymentTypeId, eventDate = pendingOperation.startDate))
            val durationEventId = "operation.complete"
            addEntry(AuditEventBuilder.create(app, durationEventId, LabelEnum.RESULT.value, result, eventDate = finishDate, description = session))
            addEntry(AuditEventBuilder.create(app, durationEventId, LabelEnum.DURATION.value, BigDecimal.valueOf(duration), eventDate = finishDate))
            val event = build()
            AuditClock.execute(LogEventAction(event, this@FenbeVikAudit, eventId, result, session))
        }
    }
}
