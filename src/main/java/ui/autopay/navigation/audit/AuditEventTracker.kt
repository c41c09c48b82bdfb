/*
 * Tracks audit operations. startOperation stores a record under a fresh random id, and a later
 * close, finish or abort call with that id turns the record into one audit event with three
 * entries: start with type, result with a status code, and duration. An unknown id produces no
 * event.
 */
package ui.autopay.navigation.audit

import app.analytics.AuditClock
import app.analytics.AuditEventBuilder
import app.analytics.AuditInteractor
import app.analytics.OperationStore
import ru.teltarel.mbdg.android.audit.model.LabelEnum
import java.math.BigDecimal
import java.util.UUID

/**
 * Трекер аудита операций автоплатежей.
 */
class AuditEventTracker(
    private val auditInteractor: AuditInteractor
) : AuditTracker {

    /**
     * Open operations keyed by operation event id; startOperation adds entries and each outcome
     * call looks them up.
     */
    private val pendingOperations = OperationStore<OperationRecord>()

    /**
     * Начать операцию.
     */
    override fun startOperation(operationType: BigDecimal, category: String): String {
        // The returned UUID is the event id, and the separate request UUID is attached to the
        // built event.
        val operationEventId = UUID.randomUUID().toString()
        val requestId = UUID.randomUUID().toString()
        pendingOperations[operationEventId] = OperationRecord(requestId, operationType, category)
        return operationEventId
    }

    /**
     * Закрыть операцию.
     */
    override fun closeOperation(operationEventId: String) {
        // The status amount is 1 for close, 0 for finish and 2 for abort; only finish carries a
        // description.
        recordOperationEvents(operationEventId, OperationStatusAmounts.ONE, null)
    }

    /**
     * Завершить операцию.
     */
    override fun finishOperation(operationEventId: String, description: String?) {
        recordOperationEvents(operationEventId, OperationStatusAmounts.ZERO, description)
    }

    /**
     * Прервать операцию.
     */
    override fun abortOperation(operationEventId: String) {
        recordOperationEvents(operationEventId, OperationStatusAmounts.TWO, null)
    }

    /**
     * Записать события операции.
     */
    private fun recordOperationEvents(
        operationEventId: String,
        status: BigDecimal?,
        description: String?
    ) {
        val record = pendingOperations[operationEventId] ?: return
        // Duration is based on the start reading captured when startOperation built the record.
        val durationMillis = AuditClock.durationSince(record.startNanos)
        val completeDate = AuditClock.now()
        val event = AuditEventBuilder().apply {
            this.eventId = operationEventId
            withRequestId(record.requestId)
            // The start entry uses the operation type as its amount and the record's start date as
            // its date.
            addEntry(AuditEventBuilder.create(
                category = record.category,
                eventType = "operation.start",
                label = LabelEnum.TYPE.value,
                amount = record.operationType,
                eventDate = record.startDate
            ))
            // The result and duration entries share completeDate, so both report the same end
            // moment.
            addEntry(AuditEventBuilder.create(
                category = record.category,
                eventType = "operation.complete",
                label = LabelEnum.RESULT.value,
                amount = status,
                eventDate = completeDate,
                description = description
            ))
            // For example, a durationMillis of 1500 is recorded as amount 1500.
            addEntry(AuditEventBuilder.create(
                category = record.category,
                eventType = "operation.complete",
                label = LabelEnum.DURATION.value,
                amount = BigDecimal.valueOf(durationMillis),
                eventDate = completeDate
            ))
        }.build()
        // The event is fully built on the calling thread, and only the trackEvent call is handed
        // to AuditClock.runAsync.
        AuditClock.runAsync { auditInteractor.trackEvent(event) }
    }
}
