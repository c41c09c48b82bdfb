/*
 * Pairs a templates data result with an error object, and both are nullable.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.template

import com.google.gson.annotations.JsonAdapter
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.TemplatesDataResultDtoDeserializer

/**
 * Gson parses this type with the given deserializer instead of mapping fields by name.
 */
@JsonAdapter(TemplatesDataResultDtoDeserializer::class)
data class TemplatesDataResultErrorDto(
    val result: TemplatesDataResultDto?,
    val error: ErrorResultDto?,
)
