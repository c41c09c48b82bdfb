package app.analytics

/**
 * What the audit keeps of a failed answer: the result code and the message the server gave.
 */
data class AuditEvent(val code: String?, val message: String?)
