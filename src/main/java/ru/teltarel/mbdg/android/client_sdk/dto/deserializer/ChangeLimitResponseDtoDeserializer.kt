package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.card.ChangeLimitResponseResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.card.ChangeLimitResponseErrorDto

/**
 * Reads ChangeLimitResponseErrorDto: an answer with "result" as ChangeLimitResponseResultDto, any other object as its error.
 */
class ChangeLimitResponseDtoDeserializer : ResultErrorDtoDeserializer<ChangeLimitResponseResultDto, ChangeLimitResponseErrorDto>() {
    override fun getResultType(): Type = ChangeLimitResponseResultDto::class.java

    override fun toErrorResult(result: ChangeLimitResponseResultDto?, error: ErrorResultDto?): ChangeLimitResponseErrorDto = ChangeLimitResponseErrorDto(result, error)
}
