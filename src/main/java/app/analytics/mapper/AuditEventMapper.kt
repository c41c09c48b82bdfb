package app.analytics.mapper

import app.analytics.AuditEvent
import ru.teltarel.mbdg.android.network_sdk.ErrorResultException

/**
 * Turns failed answers into [AuditEvent]s.
 */
class AuditEventMapper {

    /** An error answer: the code and message of its error body, or its HTTP status alone. */
    internal fun map(error: ErrorResultException): AuditEvent =
        error.errorResult?.error?.let { AuditEvent(it.code, it.message) }
            ?: AuditEvent(error.statusCode.toString(), error.message)
}
