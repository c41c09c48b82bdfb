/*
 * Pairs a card post result with an error; when Gson reads JSON, CardPostDtoDeserializer fills it
 * rather than field mapping.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.payment

import com.google.gson.annotations.JsonAdapter

import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.CardPostDtoDeserializer

@JsonAdapter(CardPostDtoDeserializer::class)
data class CardPostErrorDto(
    val result: CardPostResultDto?,
    val error: ErrorResultDto?
)
