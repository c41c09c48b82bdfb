/*
 * Pairs error fields with an optional OAuth2AccessToken; unlike the login and code answers, it
 * holds no cookies.
 */
package app.auth.token2

data class AuthTokenError(
    var id: String?,
    val code: String?,
    val message: String?,
    val debugInfo: String?,
    val status: Int?,
    val timestamp: String?,
    val isError: Boolean,
    val data: OAuth2AccessToken?
)
