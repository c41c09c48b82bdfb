package registration

/**
 * Only status and data are required; code, message and timestamp may be null.
 */
data class RegistrationResultError(
    val code: String?,
    val status: Int,
    val message: String?,
    val timestamp: String?,
    val data: RegistrationTask
)
