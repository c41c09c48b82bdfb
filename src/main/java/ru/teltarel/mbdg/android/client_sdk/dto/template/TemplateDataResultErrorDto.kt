/*
 * Pairs a nullable template success payload with a nullable error; Gson reads it through the
 * annotated deserializer instead of by field reflection.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.template

import com.google.gson.annotations.JsonAdapter
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.TemplateDataResultDtoDeserializer

@JsonAdapter(TemplateDataResultDtoDeserializer::class)
data class TemplateDataResultErrorDto(
        val result: TemplateDataResultDto?,
        val error: ErrorResultDto?
)
