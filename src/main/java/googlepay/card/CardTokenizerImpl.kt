/*
 * Tracks each card-tokenization attempt from start to outcome and reports it to the audit.
 * createToken stores a TokenizeRecord under a fresh random operation id and returns that id. The
 * caller must later pass the same id to tokenize or tokenizeWithReference. That call looks up the
 * record, builds one audit event holding start, result and duration metrics, and hands it to
 * AuditClock.launch wrapped in AuditLogAction. The pending store is the state that links the two
 * steps.
 */
package googlepay.card

import app.analytics.AuditClock
import app.analytics.AuditEventBuilder
import app.analytics.AuditInteractor
import app.analytics.OperationStore
import app.mobile.client.android.audit.metric.AuditCategory
import java.math.BigDecimal
import java.util.UUID
import ru.teltarel.mbdg.android.audit.model.LabelEnum

internal class CardTokenizerImpl constructor(
        val auditInteractor: AuditInteractor
) : CardTokenizer {

    private val pendingRecords = OperationStore<TokenizeRecord>()

    fun createToken(cardId: String): String {

        // Two independent UUIDs are made here. The operation id goes back to the caller as the
        // lookup key, while the request id is kept in the record and sent with the audit event.
        val operationId = UUID.randomUUID().toString()
        val requestId = UUID.randomUUID().toString()
        pendingRecords[operationId] = TokenizeRecord(cardId, requestId)
        return operationId
    }

    /**
     * Finishes the operation as failed, so the result metric gets amount 0.
     */
    fun tokenize(tokenizeId: String) {

        logOperation(tokenizeId, false)
    }

    /**
     * Finishes the operation as successful, so the result metric gets amount 1.
     */
    fun tokenizeWithReference(tokenizeId: String, tokenReference: String) {

        logOperation(tokenizeId, true)
    }

    // Sends start, result and duration metrics of a pending operation to the audit
    private fun logOperation(tokenizeId: String, success: Boolean) {

        // An id that createToken never returned ends the call quietly, with no event.
        val record = pendingRecords[tokenizeId] ?: return
        // Duration counts from the record's creation. Both completion metrics share finishDate,
        // while the start metric carries the record's creation date.
        val duration = AuditClock.elapsedSince(record.createdAt)
        val finishDate = AuditClock.now()
        val event = AuditEventBuilder().apply {

            eventId = tokenizeId
            requestId(record.requestId)
            add(AuditEventBuilder.create(
                    category = "pay.google.card.add",
                    eventType = "operation.start",
                    label = LabelEnum.TYPE.value,
                    amount = AuditCategory.CARD,
                    eventDate = record.createdDate
            ))
            add(AuditEventBuilder.create(
                    category = "pay.google.card.add",
                    eventType = "operation.complete",
                    label = LabelEnum.RESULT.value,
                    amount = if (success) BigDecimal.ONE else BigDecimal.ZERO,
                    eventDate = finishDate
            ))
            add(AuditEventBuilder.create(
                    category = "pay.google.card.add",
                    eventType = "operation.complete",
                    label = LabelEnum.DURATION.value,
                    amount = BigDecimal.valueOf(duration),
                    eventDate = finishDate
            ))
        }.build()
        // AuditLogAction forwards the event to auditInteractor.trackEvent only when
        // AuditClock.launch invokes it.
        AuditClock.launch(AuditLogAction(event, this, tokenizeId, success))
    }
}
