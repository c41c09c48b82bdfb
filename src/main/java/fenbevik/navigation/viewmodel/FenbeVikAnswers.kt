package fenbevik.navigation.viewmodel

import app.analytics.AuditEvent
import app.analytics.mapper.AuditEventMapper
import fenbevik.data.model.FenbeVikResponse

/** The bank's code and message of an answer that was not the one a payment needed. */
fun AuditEventMapper.mapError(response: FenbeVikResponse<*>): AuditEvent = AuditEvent(response.code, response.message)

/** A currency's sign without the digits some codes start with. */
fun String?.stripLeadingDigits(): String = orEmpty().trimStart { it.isDigit() }
