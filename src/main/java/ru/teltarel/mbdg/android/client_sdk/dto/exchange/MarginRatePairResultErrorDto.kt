/*
 * Holds a margin rate pair result and an error result, both nullable, and Gson parses it only
 * through MarginRatePairDtoDeserializer.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.exchange

import com.google.gson.annotations.JsonAdapter

import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.MarginRatePairDtoDeserializer

@JsonAdapter(MarginRatePairDtoDeserializer::class)
data class MarginRatePairResultErrorDto(
    val result: MarginRatePairDataResultDto?,
    val error: ErrorResultDto?
)
