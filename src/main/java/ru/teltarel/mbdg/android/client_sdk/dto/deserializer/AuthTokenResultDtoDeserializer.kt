package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.auth.AuthTokenDataResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.auth.AuthTokenResultErrorDto

/**
 * Reads AuthTokenResultErrorDto: an answer with "result" as AuthTokenDataResultDto, any other object as its error.
 */
class AuthTokenResultDtoDeserializer : ResultErrorDtoDeserializer<AuthTokenDataResultDto, AuthTokenResultErrorDto>() {
    override fun getResultType(): Type = AuthTokenDataResultDto::class.java

    override fun toErrorResult(result: AuthTokenDataResultDto?, error: ErrorResultDto?): AuthTokenResultErrorDto = AuthTokenResultErrorDto(result, error)
}
