/*
 * Holds one started operation's request id, type and category, plus its start time as a nanosecond
 * reading and a date, both captured at construction.
 */
package ui.autopay.navigation.audit

import app.analytics.AuditClock
import java.math.BigDecimal
import java.util.Date

/**
 * Описатель текущей операции для связывания событий аудита.
 */
class OperationRecord(
    val requestId: String,
    val operationType: BigDecimal,
    val category: String
) {
    val startNanos: Long = AuditClock.nanoTime()
    val startDate: Date = AuditClock.now()
}
