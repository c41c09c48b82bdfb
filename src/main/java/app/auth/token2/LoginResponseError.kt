/*
 * Wraps a login answer: error fields, an optional LoginResponse and cookies; only id can be
 * reassigned.
 */
package app.auth.token2

import app.billboard.model.Cookie

data class LoginResponseError(
    var id: String?,
    val code: String?,
    val message: String?,
    val debugInfo: String?,
    val status: Int?,
    val timestamp: String?,
    val isError: Boolean,
    val data: LoginResponse?,
    val cookies: List<Cookie>
)
