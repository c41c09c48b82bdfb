package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.ClientAccountExecDataResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.ClientAccountExecResultErrorDto

/**
 * Reads ClientAccountExecResultErrorDto: an answer with "result" as ClientAccountExecDataResultDto, any other object as its error.
 */
class ClientAccountExecDtoDeserializer : ResultErrorDtoDeserializer<ClientAccountExecDataResultDto, ClientAccountExecResultErrorDto>() {
    override fun getResultType(): Type = ClientAccountExecDataResultDto::class.java

    override fun toErrorResult(result: ClientAccountExecDataResultDto?, error: ErrorResultDto?): ClientAccountExecResultErrorDto = ClientAccountExecResultErrorDto(result, error)
}
