package auth.mapper

import app.auth.token2.LoginResponse
import app.auth.token2.LoginResponseError
import app.billboard.mapper.CookieMapper
import app.cookie.CookieSource
import ru.teltarel.mbdg.android.client_sdk.dto.auth.LoginResponseResultErrorDto

/**
 * Turns the login-event answer (its result or its error) and the cookies the server set (the
 * anti-fraud "session" cookie among them) into one [LoginResponseError].
 */
class LoginResponseErrorMapper(private val cookieMapper: CookieMapper) {

    fun map(dto: LoginResponseResultErrorDto?, cookies: List<CookieSource>): LoginResponseError {
        val result = dto?.result?.result
        val error = dto?.error
        return LoginResponseError(
            id = result?.id ?: error?.id,
            code = result?.code ?: error?.code,
            message = result?.message ?: error?.message,
            debugInfo = error?.debugInfo,
            status = result?.status ?: error?.status,
            timestamp = result?.timestamp ?: error?.timestamp,
            isError = error != null,
            data = dto?.result?.data?.id?.let { LoginResponse(it) },
            cookies = cookies.map { cookieMapper.toCookieModel(it) }
        )
    }
}
