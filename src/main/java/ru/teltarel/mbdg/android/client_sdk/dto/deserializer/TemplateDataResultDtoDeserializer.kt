package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.template.TemplateDataResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.template.TemplateDataResultErrorDto

/**
 * Reads TemplateDataResultErrorDto: an answer with "result" as TemplateDataResultDto, any other object as its error.
 */
class TemplateDataResultDtoDeserializer : ResultErrorDtoDeserializer<TemplateDataResultDto, TemplateDataResultErrorDto>() {
    override fun getResultType(): Type = TemplateDataResultDto::class.java

    override fun toErrorResult(result: TemplateDataResultDto?, error: ErrorResultDto?): TemplateDataResultErrorDto = TemplateDataResultErrorDto(result, error)
}
