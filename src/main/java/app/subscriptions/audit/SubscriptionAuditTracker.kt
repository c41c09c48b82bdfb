/*
 * Times subscription operations and reports each one as a single audit event. startOperation
 * creates a PendingOperation with its own request id and stores it under a new event id, which the
 * caller keeps and later passes to one of the finishOperation overloads. Finishing looks up that
 * operation, measures the time since it started and builds an event with a start entry, a result
 * entry and a duration entry. The tracking call is then handed to AuditClock.runAsync rather than
 * made inline.
 */
package app.subscriptions.audit

import app.analytics.AuditClock
import app.analytics.AuditEventBuilder
import app.analytics.AuditInteractor
import app.analytics.OperationStore
import java.math.BigDecimal
import java.util.UUID
import ru.teltarel.mbdg.android.audit.model.LabelEnum

class SubscriptionAuditTracker(private val auditInteractor: AuditInteractor) : AuditTarget {

    /**
     * Keyed by event id; startOperation adds entries and logOperation reads them.
     */
    private val pendingOperations = OperationStore<PendingOperation>()

    fun startOperation(): String {
        val eventId = UUID.randomUUID().toString()
        // The event id is the lookup key and becomes the event's id, while this separate request
        // id goes into withRequestId.
        val requestId = UUID.randomUUID().toString()

        val operation = PendingOperation(requestId = requestId)
        pendingOperations[eventId] = operation

        return eventId
    }

    /**
     * Failure path: the result entry gets amount 0 and errorMessage as its description, so a call
     * with a null errorMessage still records 0, unlike the one-argument overload.
     */
    fun finishOperation(eventId: String, errorMessage: String?) =
        logOperation(eventId, AmountConstants.ZERO, errorMessage)

    /**
     * Success path: the result entry gets amount 1 and no description.
     */
    fun finishOperation(eventId: String) = logOperation(eventId, AmountConstants.ONE, null)

    private fun logOperation(
        operationId: String,
        amount: BigDecimal,
        errorMessage: String?
    ) {
        // An id that startOperation never returned produces no event, and the call returns
        // quietly.
        val operation = pendingOperations[operationId] ?: return
        // The elapsed time, measured by AuditClock from startMillis, becomes the amount of the
        // duration entry.
        val elapsed = AuditClock.durationSince(operation.startMillis)
        // Read once, so the result entry and the duration entry carry the same completion date.
        val completeDate = AuditClock.now()
        val event = AuditEventBuilder()
            .apply { setId(operationId) }
            .withRequestId(operation.requestId)
            .addEntry(
                AuditEventBuilder.create(
                    OPERATION_TYPE,
                    OPERATION_START_ACTION,
                    LabelEnum.TYPE.value,
                    ZeroAmount.ZERO,
                    eventDate = operation.startDate
                )
            )
            .addEntry(
                AuditEventBuilder.create(
                    OPERATION_TYPE,
                    OPERATION_COMPLETE_ACTION,
                    LabelEnum.RESULT.value,
                    amount,
                    eventDate = completeDate,
                    description = errorMessage
                )
            )
            .addEntry(
                AuditEventBuilder.create(
                    OPERATION_TYPE,
                    OPERATION_COMPLETE_ACTION,
                    LabelEnum.DURATION.value,
                    BigDecimal.valueOf(elapsed),
                    eventDate = completeDate
                )
            )
            .build()
        AuditClock.runAsync { auditInteractor.trackEvent(event) }
    }

    private companion object {
        const val OPERATION_TYPE = "subscriptions"
        const val OPERATION_START_ACTION = "operation.start"
        const val OPERATION_COMPLETE_ACTION = "operation.complete"
    }
}
