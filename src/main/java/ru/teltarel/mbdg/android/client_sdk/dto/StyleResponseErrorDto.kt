package ru.teltarel.mbdg.android.client_sdk.dto

import com.google.gson.annotations.JsonAdapter
import ru.teltarel.mbdg.android.client_sdk.dto.billboard.StyleResponseDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.StyleResponseDtoDeserializer

/**
 * The billboard styles answer or the error that came instead.
 */
@JsonAdapter(StyleResponseDtoDeserializer::class)
data class StyleResponseErrorDto(
    val data: StyleResponseDto?,
    val error: ErrorResultDto?
)
