/*
 * Holds a built audit event as a no-argument function that, when run, hands the event to the
 * auditor's tracker.
 */
package app.elnorix.issue.model

import app.analytics.AuditMetricsTracker
import ru.teltarel.mbdg.android.audit.model.Event

class AuditEventTask(
    val event: Event,
    private val auditor: CardIssueAuditor,
    eventId: String?,
    success: Boolean,
) : () -> Unit {

    override fun invoke() {
        (auditor.audit as AuditMetricsTracker).trackEvent(event)
    }
}
