package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.auth.LoginResponseResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.auth.LoginResponseResultErrorDto

/**
 * Reads LoginResponseResultErrorDto: an answer with "result" as LoginResponseResultDto, any other object as its error.
 */
class LoginResultDtoDeserializer : ResultErrorDtoDeserializer<LoginResponseResultDto, LoginResponseResultErrorDto>() {
    override fun getResultType(): Type = LoginResponseResultDto::class.java

    override fun toErrorResult(result: LoginResponseResultDto?, error: ErrorResultDto?): LoginResponseResultErrorDto = LoginResponseResultErrorDto(result, error)
}
