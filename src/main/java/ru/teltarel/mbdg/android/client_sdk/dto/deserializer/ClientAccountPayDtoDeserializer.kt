package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.ClientAccountPayDataResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.ClientAccountPayResultErrorDto

/**
 * Reads ClientAccountPayResultErrorDto: an answer with "result" as ClientAccountPayDataResultDto, any other object as its error.
 */
class ClientAccountPayDtoDeserializer : ResultErrorDtoDeserializer<ClientAccountPayDataResultDto, ClientAccountPayResultErrorDto>() {
    override fun getResultType(): Type = ClientAccountPayDataResultDto::class.java

    override fun toErrorResult(result: ClientAccountPayDataResultDto?, error: ErrorResultDto?): ClientAccountPayResultErrorDto = ClientAccountPayResultErrorDto(result, error)
}
