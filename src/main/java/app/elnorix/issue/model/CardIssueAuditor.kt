/*
 * Audits one digital-card issue operation from start to finish. start makes a random event id,
 * stores an IssueSession under it and returns the id. complete or fail later pass that id to
 * finish, which looks the session up and builds one event with three metrics: start point, result
 * and elapsed duration. It then posts the event as an AuditEventTask. start must run before finish
 * for the same id.
 */
package app.elnorix.issue.model

import app.analytics.AuditClock
import app.analytics.AuditEventBuilder
import app.analytics.AuditInteractor
import app.analytics.OperationStore
import java.math.BigDecimal
import java.util.Date
import java.util.UUID
import ru.teltarel.mbdg.android.audit.model.Event
import ru.teltarel.mbdg.android.audit.model.LabelEnum

private const val EVENT_NAME = "issue.card.digital.debit"
private const val EVENT_ACTION_START = "operation.start"
private const val EVENT_ACTION_COMPLETE = "operation.complete"

class CardIssueAuditor(
    val audit: AuditInteractor,
) : CardIssueAudit {

    private val sessions: OperationStore<IssueSession> = OperationStore()

    fun start(cardTypeId: String, startPoint: IssueStartPoint): String {
        val eventId: String = UUID.randomUUID().toString()
        // The request id is a second, separate UUID, so it differs from the returned event id.
        sessions.put(eventId, IssueSession(cardTypeId, startPoint, UUID.randomUUID().toString()))
        return eventId
    }

    fun complete(eventId: String) {
        finish(eventId, success = true)
    }

    fun fail(eventId: String) {
        finish(eventId, success = false)
    }

    fun finish(eventId: String?, success: Boolean) {
        // If the store gives no session for the id, for example because the id is null or start
        // never ran, nothing is built or posted.
        sessions.get(eventId)?.let { session ->

            val duration: Long = AuditClock.durationSince(session.startNanos)
            val date: Date = AuditClock.now()

            val event: Event = AuditEventBuilder().apply {
                this.eventId = eventId
                requestId(session.requestId)

                // The start metric is stamped with the session's start date, while the two
                // completion metrics below are stamped with the finish time.
                add(
                    AuditEventBuilder.metric(
                        EVENT_NAME,
                        EVENT_ACTION_START,
                        LabelEnum.TYPE.value,
                        StartPointMapper.convert(session.startPoint).code,
                        timestamp = session.startDate
                    )
                )

                // Records 1 for complete and 0 for fail.
                add(
                    AuditEventBuilder.metric(
                        EVENT_NAME,
                        EVENT_ACTION_COMPLETE,
                        LabelEnum.RESULT.value,
                        if (success) BigDecimal.ONE else BigDecimal.ZERO,
                        timestamp = date
                    )
                )
                add(
                    AuditEventBuilder.metric(
                        EVENT_NAME,
                        EVENT_ACTION_COMPLETE,
                        LabelEnum.DURATION.value,
                        BigDecimal.valueOf(duration),
                        timestamp = date
                    )
                )
            }.build()
            // The event is posted through AuditClock rather than tracked here, so the tracking
            // call happens when the task runs.
            AuditClock.post(AuditEventTask(event, this, eventId, success))
        }
    }
}
