/*
 * Wraps a nullable logo-list success payload and a nullable error; Gson decodes it through the
 * annotated deserializer instead of by field reflection.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.template

import com.google.gson.annotations.JsonAdapter
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.TemplateLogosDataResultDtoDeserializer

@JsonAdapter(TemplateLogosDataResultDtoDeserializer::class)
data class TemplateLogosDataResultErrorDto(
        val result: TemplateLogosDataResultDto?,
        val error: ErrorResultDto?
)
