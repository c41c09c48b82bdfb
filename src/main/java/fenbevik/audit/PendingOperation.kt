/*
 * Start record of one audited operation: its time and date are taken at construction.
 */
package fenbevik.audit

import app.analytics.AuditClock
import java.math.BigDecimal

class PendingOperation(
    val paymentTypeId: BigDecimal,
    val requestId: String
) {
    val startTime = AuditClock.nowMillis()
    val startDate = AuditClock.now()
}
