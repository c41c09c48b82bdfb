/*
 * Audits PDF tariff operations in two calls: startOperation stores a PdfAuditRecord under a fresh
 * operation id, and completeOperation later takes it back and reports three events under category
 * "profile.tariff.PDF". Because the record is created at start, its ticks and date make the
 * reported duration span both calls. The record is removed before events are built, so each
 * operation id yields events at most once.
 */
package tariff.audit

import app.analytics.AuditClock
import app.analytics.AuditEventBuilder
import app.analytics.AuditInteractor
import app.analytics.OperationStore
import app.analytics.model.AuditSource
import java.math.BigDecimal
import java.util.UUID
import ru.teltarel.mbdg.android.audit.model.LabelEnum

class PdfAuditor(
    private val interactor: AuditInteractor
) : PdfAuditSubject {
    /**
     * Keyed by operation id; an entry stays until completeOperation removes it.
     */
    private val pendingRecords = OperationStore<PdfAuditRecord>()

    // Registers a pending operation and returns the id used to complete it
    fun startOperation(): String {
        val operationId = UUID.randomUUID().toString()
        // A second random id, so the request id sent with the events differs from the operation
        // id.
        val requestId = UUID.randomUUID().toString()
        pendingRecords.put(operationId, PdfAuditRecord(requestId))
        return operationId
    }

    // Sends the start, result and duration events of a pending operation; unknown ids are ignored
    fun completeOperation(
        isSuccess: Boolean,
        operationId: String
    ) {
        val record = pendingRecords.remove(operationId) ?: return

        // Duration comes from the ticks stored at start; the dates only timestamp the events.
        val elapsed = AuditClock.elapsedSince(record.startTicks)
        val endDate = AuditClock.now()

        val eventBuilder = AuditEventBuilder().apply {
            eventId = operationId
            requestId = record.requestId
            addEvent(AuditEventBuilder.create(
                categoryCode = "profile.tariff.PDF",
                actionCode = "operation.start",
                labelCode = LabelEnum.TYPE.value,
                value = AuditSource.TARIFF_PDF,
                date = record.startDate
            ))
            // Success is sent as 1 and failure as 0, e.g. isSuccess=false gives BigDecimal.ZERO.
            addEvent(AuditEventBuilder.create(
                categoryCode = "profile.tariff.PDF",
                actionCode = "operation.complete",
                labelCode = LabelEnum.RESULT.value,
                value = if (isSuccess) BigDecimal.ONE else BigDecimal.ZERO,
                date = endDate
            ))
            addEvent(AuditEventBuilder.create(
                categoryCode = "profile.tariff.PDF",
                actionCode = "operation.complete",
                labelCode = LabelEnum.DURATION.value,
                value = BigDecimal.valueOf(elapsed),
                date = endDate
            ))
        }

        val event = eventBuilder.build()
        AuditClock.execute {
            interactor.trackEvent(event)
        }
    }
}
