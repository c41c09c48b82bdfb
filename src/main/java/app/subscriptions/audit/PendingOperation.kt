/*
 * Captures a request id and the start time, as millis and as a date, at construction.
 */
package app.subscriptions.audit

import app.analytics.AuditClock
import java.util.Date

internal class PendingOperation(val requestId: String) {
    val startMillis: Long = AuditClock.nowMillis()
    val startDate: Date = AuditClock.now()
}
