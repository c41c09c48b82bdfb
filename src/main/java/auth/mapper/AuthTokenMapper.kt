package auth.mapper

import app.auth.token2.AuthTokenError
import app.auth.token2.OAuth2AccessToken
import ru.teltarel.mbdg.android.client_sdk.dto.auth.AuthTokenResultErrorDto

/** Turns the token answer (its result or its error) into one [AuthTokenError]. */
class AuthTokenMapper {

    fun map(dto: AuthTokenResultErrorDto): AuthTokenError {
        val result = dto.result?.result
        val error = dto.error
        return AuthTokenError(
            id = result?.id ?: error?.id,
            code = result?.code ?: error?.code,
            message = result?.message ?: error?.message,
            debugInfo = error?.debugInfo,
            status = result?.status ?: error?.status,
            timestamp = result?.timestamp ?: error?.timestamp,
            isError = error != null,
            data = dto.result?.data?.let { token ->
                token.access_token?.let { accessToken ->
                    OAuth2AccessToken(
                        expiresIn = token.expiresIn,
                        accessToken = accessToken,
                        refreshToken = token.refreshToken.orEmpty(),
                        tokenType = token.tokenType ?: "Bearer",
                        scope = scopesOf(token.scope)
                    )
                }
            }
        )
    }
}
