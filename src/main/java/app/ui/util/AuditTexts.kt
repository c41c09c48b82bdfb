package app.ui.util

import app.analytics.AuditEvent

/** The description an audit record carries: [message], and the bank's code and message of [auditEvent] when there is one. */
fun toAuditEvent(message: String? = null, auditEvent: AuditEvent? = null): String? =
    listOfNotNull(message, auditEvent?.code, auditEvent?.message).takeIf { it.isNotEmpty() }?.joinToString(": ")
