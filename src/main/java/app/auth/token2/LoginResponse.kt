/*
 * Holds one non-null id, the payload type of LoginResponseError's data field.
 */
package app.auth.token2

data class LoginResponse(val id: String)
