package app.unblock.audit

import app.analytics.AuditEventBuilder
import app.analytics.AuditMetricsTracker

/**
 * Builds the audit event and hands it to the audit interactor
 */
class LogAuditEventAction(
    private val eventFactory: AuditEventBuilder,
    private val auditor: UnblockAuditor,
    eventId: String
) : () -> Unit {

    override fun invoke() {
        val interactor = auditor.auditInteractor
        // The interactor must be an AuditMetricsTracker, or the cast throws ClassCastException.
        val event = eventFactory.build()
        (interactor as AuditMetricsTracker).trackEvent(event)
    }
}
