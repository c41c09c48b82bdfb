package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.auth.AuthCodeDataResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.auth.AuthCodeResultErrorDto

/**
 * Reads AuthCodeResultErrorDto: an answer with "result" as AuthCodeDataResultDto, any other object as its error.
 */
class AuthCodeResultDtoDeserializer : ResultErrorDtoDeserializer<AuthCodeDataResultDto, AuthCodeResultErrorDto>() {
    override fun getResultType(): Type = AuthCodeDataResultDto::class.java

    override fun toErrorResult(result: AuthCodeDataResultDto?, error: ErrorResultDto?): AuthCodeResultErrorDto = AuthCodeResultErrorDto(result, error)
}
