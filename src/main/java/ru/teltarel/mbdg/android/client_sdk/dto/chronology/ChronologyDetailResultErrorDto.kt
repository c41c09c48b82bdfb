/*
 * Holds a parsed detail response and an ErrorResultDto, both nullable.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.chronology

import com.google.gson.annotations.JsonAdapter

import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.ChronologyDetailDtoDeserializer

@JsonAdapter(ChronologyDetailDtoDeserializer::class)
data class ChronologyDetailResultErrorDto(
    val result: ChronologyDetailResultDto?,
    val error: ErrorResultDto?
)
