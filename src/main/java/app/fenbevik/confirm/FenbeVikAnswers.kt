package app.fenbevik.confirm

import app.analytics.AuditEvent
import app.analytics.mapper.AuditEventMapper
import fenbevik.data.model.FenbeVikResponse

/** The bank's code and message of an answer the payment could not go on with. */
fun AuditEventMapper.map(response: FenbeVikResponse<*>): AuditEvent = AuditEvent(response.code, response.message)
