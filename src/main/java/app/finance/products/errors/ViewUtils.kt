package app.finance.products.errors

import app.analytics.AuditEvent

/**
 * The works' error reports for the audit trace.
 */
object ViewUtils {

    /** The innermost cause of [e], or [e] itself when it has none. */
    fun unwrap(e: Throwable): Throwable = e.cause?.let { unwrap(it) } ?: e

    /** [message], followed by the bank's error code and message when the answer carried one. */
    fun buildReport(message: String, errorResult: AuditEvent?): String =
        errorResult?.let { "$message, code: ${it.code}, error: ${it.message}" } ?: message
}
