/*
 * Declares the audit lifecycle: startOperation returns an id, which is later passed to close,
 * finish or abort to report the outcome.
 */
package ui.autopay.navigation.audit

import java.math.BigDecimal

/**
 * Контракт трекера аудита для сценариев автоплатежей.
 */
interface AuditTracker {
    fun startOperation(operationType: BigDecimal, category: String): String
    fun closeOperation(operationEventId: String)
    fun finishOperation(operationEventId: String, description: String?)
    fun abortOperation(operationEventId: String)
}
