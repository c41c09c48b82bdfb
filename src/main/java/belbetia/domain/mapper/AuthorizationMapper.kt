/*
 * Builds the domain Authorization from the SDK response, passing method and OTP conversion to the
 * two injected mappers; the id, creation time and timeout are copied unchanged.
 */
package belbetia.domain.mapper

import belbetia.domain.model.Authorization
import ru.teltarel.mbdg.android.client_sdk.dto.card.AuthorizationResponse

class AuthorizationMapper(
    val otpMapper: OtpInfoMapper,
    val methodMapper: AuthMethodMapper
) {
    fun map(dto: AuthorizationResponse): Authorization =
        Authorization(
            authorizationId = dto.authorizationId,
            createTime = dto.createTime,
            method = methodMapper.map(dto.method),
            otp = otpMapper.map(dto.additionalAuthInfo),
            timeout = dto.timeout
        )
}
