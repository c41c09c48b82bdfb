/*
 * Times audited operations and reports each outcome as one event. startOperation stores an
 * AuditOperation under a fresh event id. Finishing, failing, ending or an error then passes that
 * id and a result amount to trackOperation. trackOperation builds a start entry, a result entry
 * and a duration entry, and hands the event to the AuditInteractor through AuditClock.runAsync.
 */
package audit

import app.analytics.AuditClock
import app.analytics.AuditEventBuilder
import app.analytics.AuditInteractor
import app.analytics.AuditMetricsTracker
import app.analytics.OperationStore
import app.ui.util.ViewUtils
import java.math.BigDecimal
import java.util.UUID
import ru.teltarel.mbdg.android.audit.model.LabelEnum

class AuditTracker
constructor(private val auditInteractor: AuditInteractor) : AuditLogger {
   val operations = OperationStore<AuditOperation>()

   // Reports result amount zero, with the comment attached to the result entry.
   fun endOperation(eventId: String, comment: String?) {
      trackOperation(eventId, AuditAmounts.zero, comment)
   }

   fun startOperation(category: String): String {
      val eventId = UUID.randomUUID().toString()
      // The request id is a second, independent random UUID
      val requestId = ViewUtils.randomUuid("UUID.randomUUID().toString()")
      // The returned event id is the store key, and callers must pass it back to end the
      // operation.
      operations.put(eventId, AuditOperation(requestId, category))
      return eventId
   }

   override fun getKey(category: String): String? = startOperation(category)

   // An error reports result amount two with the error text as its comment. failOperation reports
   // two with no comment.
   override fun setError(key: String, error: String?) = trackOperation(key, AuditAmounts.two, error)

   override fun markRead(key: String) = finishOperation(key)

   fun finishOperation(eventId: String) {
      trackOperation(eventId, AuditAmounts.one, null)
   }

   fun failOperation(eventId: String) {
      trackOperation(eventId, AuditAmounts.two, null)
   }

   fun trackOperation(operationId: String, amount: BigDecimal, comment: String?) {
      // An id that isn't in the store produces no event and no error.
      val operation = operations.get(operationId) ?: return

      // Result and duration entries share one completion date, while the start entry keeps the
      // date taken at creation.
      val durationNanos = AuditClock.durationSince(operation.startNanos)
      val date = AuditClock.now()
      val eventBuilder = AuditEventBuilder()
      eventBuilder.eventId = operationId
      eventBuilder.withRequestId(operation.requestId)
      // The start entry always records amount zero, whatever the outcome.
      eventBuilder.addEntry(AuditEventBuilder.create(operation.category, "operation.start", LabelEnum.TYPE.value, AuditDefaults.zero, eventDate = operation.startDate))
      eventBuilder.addEntry(AuditEventBuilder.create(operation.category, "operation.complete", LabelEnum.RESULT.value, amount, eventDate = date, description = comment))
      eventBuilder.addEntry(AuditEventBuilder.create(operation.category, "operation.complete", LabelEnum.DURATION.value, BigDecimal.valueOf(durationNanos), eventDate = date))
      val event = eventBuilder.build()
      // The cast requires the interactor to be an AuditMetricsTracker, and the cast runs inside
      // the async block.
      AuditClock.runAsync {
         (auditInteractor as AuditMetricsTracker).trackEvent(event)
      }
   }
}
