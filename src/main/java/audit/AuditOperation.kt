/*
 * Captures an operation's request id and category with its start clock reading and date.
 */
package audit

import app.analytics.AuditClock
import java.util.Date

class AuditOperation
constructor(val requestId: String, val category: String) {
   val startNanos: Long = AuditClock.nanoTime()
   val startDate: Date = AuditClock.now()
}
