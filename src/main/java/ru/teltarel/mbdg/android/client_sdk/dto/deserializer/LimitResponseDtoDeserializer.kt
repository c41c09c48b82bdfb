package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.card.LimitResponseResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.card.LimitResponseResultErrorDto

/**
 * Reads LimitResponseResultErrorDto: an answer with "result" as LimitResponseResultDto, any other object as its error.
 */
class LimitResponseDtoDeserializer : ResultErrorDtoDeserializer<LimitResponseResultDto, LimitResponseResultErrorDto>() {
    override fun getResultType(): Type = LimitResponseResultDto::class.java

    override fun toErrorResult(result: LimitResponseResultDto?, error: ErrorResultDto?): LimitResponseResultErrorDto = LimitResponseResultErrorDto(result, error)
}
