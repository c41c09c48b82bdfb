/*
 * Holds either the parsed limit change envelope or an error. Parsing is delegated through
 * JsonAdapter to ChangeLimitResponseDtoDeserializer, and the envelope is stored in data rather
 * than result.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.card

import com.google.gson.annotations.JsonAdapter

import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.ChangeLimitResponseDtoDeserializer

@JsonAdapter(ChangeLimitResponseDtoDeserializer::class)
data class ChangeLimitResponseErrorDto(
    val data: ChangeLimitResponseResultDto?,
    val error: ErrorResultDto?
)
