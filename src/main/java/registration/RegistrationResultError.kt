package registration

/**
 * The registration answer: the request's idempotence key, the bank's code and message, and the
 * task it started (never null).
 */
data class RegistrationResultError(
    val idempotenceKey: String?,
    val activeSessionData: String?,
    val message: String?,
    val errorCode: String?,
    val task: RegistrationTask
)
