/*
 * Immutable record of a token pair, its lifetime, obtain time and scopes.
 */
package app.billboard.model

import app.auth.token2.Scope

data class AccessToken(
    val expiresIn: Long,
    val accessToken: String?,
    val refreshToken: String?,
    val obtainedMillisecond: Long,
    val scope: List<Scope>
)
