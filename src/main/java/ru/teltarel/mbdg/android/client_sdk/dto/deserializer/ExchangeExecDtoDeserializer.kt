package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.exchange.ExchangeExecDataResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.exchange.ExchangeExecResultErrorDto

/**
 * Reads ExchangeExecResultErrorDto: an answer with "result" as ExchangeExecDataResultDto, any other object as its error.
 */
class ExchangeExecDtoDeserializer : ResultErrorDtoDeserializer<ExchangeExecDataResultDto, ExchangeExecResultErrorDto>() {
    override fun getResultType(): Type = ExchangeExecDataResultDto::class.java

    override fun toErrorResult(result: ExchangeExecDataResultDto?, error: ErrorResultDto?): ExchangeExecResultErrorDto = ExchangeExecResultErrorDto(result, error)
}
