/*
 * Captures AuditClock's nano time and current date at construction, marking when the issue began.
 */
package app.elnorix.issue.model

import app.analytics.AuditClock
import java.util.Date

class IssueSession(
    cardTypeId: String,
    val startPoint: IssueStartPoint,
    val requestId: String,
) {
    val startNanos: Long = AuditClock.nanoTime()
    val startDate: Date = AuditClock.now()
}
