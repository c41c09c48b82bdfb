/*
 * Authorization inputs that the repository copies into the SDK AuthorizationRequest.
 */
package belbetia.domain.model

data class ExecRequest(
    val authorizeId: String,
    val authorizeMethod: String,
    val authorizeCode: String
)
