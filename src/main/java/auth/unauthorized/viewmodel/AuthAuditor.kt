package auth.unauthorized.viewmodel

import app.analytics.AuditEventBuilder
import app.analytics.AuditInteractor
import java.util.Date
import java.util.UUID

/**
 * Audits the login: one event id for the whole way from the auth form to the passcode, and an
 * event for each step (access code, token, passcode) with its outcome and the bank's code.
 */
class AuthAuditor(private val auditInteractor: AuditInteractor) {

    fun newEventId(): String = UUID.randomUUID().toString()

    fun logAccessCode(eventId: String, isSuccess: Boolean, code: String?) = log(eventId, "access_code", isSuccess, code)

    fun logAuthorize(eventId: String, isSuccess: Boolean, code: String?) = log(eventId, "token", isSuccess, code)

    fun logPasscode(eventId: String, isSuccess: Boolean, code: String?) = log(eventId, "passcode", isSuccess, code)

    private fun log(eventId: String, action: String, isSuccess: Boolean, code: String?) {
        val metric = AuditEventBuilder.create(
            category = CATEGORY,
            eventType = action,
            label = if (isSuccess) "success" else "failure",
            amount = null,
            eventDate = Date(),
            description = code
        )
        auditInteractor.trackEvent(AuditEventBuilder().withRequestId(eventId).addEntry(metric).build())
    }

    private companion object {
        const val CATEGORY = "authorization"
    }
}
