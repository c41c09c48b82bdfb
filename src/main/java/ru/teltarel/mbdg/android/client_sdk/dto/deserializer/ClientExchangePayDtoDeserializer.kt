package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.exchange.ClientExchangePayDataResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.exchange.ClientExchangePayResultErrorDto

/**
 * Reads ClientExchangePayResultErrorDto: an answer with "result" as ClientExchangePayDataResultDto, any other object as its error.
 */
class ClientExchangePayDtoDeserializer : ResultErrorDtoDeserializer<ClientExchangePayDataResultDto, ClientExchangePayResultErrorDto>() {
    override fun getResultType(): Type = ClientExchangePayDataResultDto::class.java

    override fun toErrorResult(result: ClientExchangePayDataResultDto?, error: ErrorResultDto?): ClientExchangePayResultErrorDto = ClientExchangePayResultErrorDto(result, error)
}
