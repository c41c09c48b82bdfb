package auth.mapper

import app.auth.token2.AccessCode
import app.auth.token2.AuthCodeError
import app.billboard.mapper.CookieMapper
import app.billboard.mapper.ValueConverter
import app.cookie.CookieSource
import ru.teltarel.mbdg.android.client_sdk.dto.auth.AuthCodeResultErrorDto

/**
 * Turns the authorize answer (its result or its error) and the cookies the server set into one
 * [AuthCodeError]; the space-separated scope string becomes the list of scopes.
 */
class AuthCodeMapper(private val cookieMapper: CookieMapper) {

    fun map(dto: AuthCodeResultErrorDto?, cookies: List<CookieSource>): AuthCodeError {
        val result = dto?.result?.result
        val error = dto?.error
        return AuthCodeError(
            id = result?.id ?: error?.id,
            code = result?.code ?: error?.code,
            message = result?.message ?: error?.message,
            debugInfo = error?.debugInfo,
            status = result?.status ?: error?.status,
            timestamp = result?.timestamp ?: error?.timestamp,
            isError = error != null,
            data = dto?.result?.data?.let { data ->
                AccessCode(
                    accessCode = data.accessCode,
                    registrationCode = data.registrationCode,
                    smsCode = data.smsCode,
                    phoneNumber = data.phoneNumber.orEmpty(),
                    scope = scopesOf(data.scope)
                )
            },
            cookies = cookies.map { cookieMapper.toCookieModel(it) }
        )
    }
}

/** The scopes named in an OAuth "scope" string, in its order. */
internal fun scopesOf(scope: String?) =
    scope?.split(' ')?.filter { it.isNotBlank() }?.map { ValueConverter.convert(it) }.orEmpty()
