package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.template.TemplateLogosDataResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.template.TemplateLogosDataResultErrorDto

/**
 * Reads TemplateLogosDataResultErrorDto: an answer with "result" as TemplateLogosDataResultDto, any other object as its error.
 */
class TemplateLogosDataResultDtoDeserializer : ResultErrorDtoDeserializer<TemplateLogosDataResultDto, TemplateLogosDataResultErrorDto>() {
    override fun getResultType(): Type = TemplateLogosDataResultDto::class.java

    override fun toErrorResult(result: TemplateLogosDataResultDto?, error: ErrorResultDto?): TemplateLogosDataResultErrorDto = TemplateLogosDataResultErrorDto(result, error)
}
