/*
 * Domain form of an authorization challenge, produced by AuthorizationMapper.
 */
package belbetia.domain.model

data class Authorization(
    val authorizationId: String,
    val createTime: String,
    val timeout: Long,
    val method: AuthMethod,
    val otp: Otp
)
