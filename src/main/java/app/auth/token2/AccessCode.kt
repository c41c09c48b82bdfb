/*
 * Holds access, registration and SMS codes, each nullable, beside a required phone number and
 * scopes.
 */
package app.auth.token2

data class AccessCode(
    val accessCode: String?,
    val registrationCode: String?,
    val smsCode: String?,
    val phoneNumber: String,
    val scope: List<Scope>
)
