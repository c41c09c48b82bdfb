/*
 * Holds an operation's request id plus start ticks and date captured at construction.
 */
package tariff.audit

import app.analytics.AuditClock
import java.util.Date

class AuditRecord(val requestId: String) {
    val startTicks = AuditClock.nowTicks()
    val startDate: Date = AuditClock.now()
}
