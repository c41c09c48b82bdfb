package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.template.TemplatesVendorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.template.TemplateVendorResultErrorDto

/**
 * Reads TemplateVendorResultErrorDto: an answer with "result" as TemplatesVendorResultDto, any other object as its error.
 */
class TemplatesVendorResultErrorDtoDeserializer : ResultErrorDtoDeserializer<TemplatesVendorResultDto, TemplateVendorResultErrorDto>() {
    override fun getResultType(): Type = TemplatesVendorResultDto::class.java

    override fun toErrorResult(result: TemplatesVendorResultDto?, error: ErrorResultDto?): TemplateVendorResultErrorDto = TemplateVendorResultErrorDto(result, error)
}
