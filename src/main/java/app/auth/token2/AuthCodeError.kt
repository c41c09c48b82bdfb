package app.auth.token2

import app.billboard.model.Cookie

/**
 * Only id is a var; cookies is non-null even when data is null.
 */
data class AuthCodeError(
    var id: String?,
    val code: String?,
    val message: String?,
    val debugInfo: String?,
    val status: Int?,
    val timestamp: String?,
    val isError: Boolean,
    val data: AccessCode?,
    val cookies: List<Cookie>
) {
    /** The access code the answer carries, null for an error. */
    val accessCode: AccessCode?
        get() = data
}
