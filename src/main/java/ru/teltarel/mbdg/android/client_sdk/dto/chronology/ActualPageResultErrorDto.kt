/*
 * Holds a parsed page response and an ErrorResultDto, both nullable.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.chronology

import com.google.gson.annotations.JsonAdapter

import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.ActualPageDtoDeserializer

@JsonAdapter(ActualPageDtoDeserializer::class)
data class ActualPageResultErrorDto(
    val actualPageDataResultDto: ActualPageDataResultDto?,
    val error: ErrorResultDto?
)
