/*
 * Holds access and refresh tokens with their type, scopes and expiresIn value.
 */
package app.auth.token2

data class OAuth2AccessToken(
    val expiresIn: Long,
    val accessToken: String,
    val refreshToken: String,
    val tokenType: String,
    val scope: List<Scope>
)
