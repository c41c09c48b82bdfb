/*
 * Deferred action that sends one built audit event through the interactor of the FenbeVikAudit
 * that created it.
 */
package fenbevik.audit

import app.analytics.AuditMetricsTracker as AuditInteractorImpl
import ru.teltarel.mbdg.android.audit.model.Event
import java.math.BigDecimal

class LogEventAction(
    private val event: Event,
    private val audit: FenbeVikAudit,
    eventId: String,
    decimal: BigDecimal,
    resultText: String?
) : Function0<Unit> {
    /**
     * eventId, decimal and resultText are not stored, so only the event is used.
     */
    override fun invoke() {
        (audit.auditInteractor as AuditInteractorImpl).trackEvent(event)
    }
}
