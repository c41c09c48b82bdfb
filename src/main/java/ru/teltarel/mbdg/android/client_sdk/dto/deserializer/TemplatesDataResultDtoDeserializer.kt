package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.template.TemplatesDataResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.template.TemplatesDataResultErrorDto

/**
 * Reads TemplatesDataResultErrorDto: an answer with "result" as TemplatesDataResultDto, any other object as its error.
 */
class TemplatesDataResultDtoDeserializer : ResultErrorDtoDeserializer<TemplatesDataResultDto, TemplatesDataResultErrorDto>() {
    override fun getResultType(): Type = TemplatesDataResultDto::class.java

    override fun toErrorResult(result: TemplatesDataResultDto?, error: ErrorResultDto?): TemplatesDataResultErrorDto = TemplatesDataResultErrorDto(result, error)
}
