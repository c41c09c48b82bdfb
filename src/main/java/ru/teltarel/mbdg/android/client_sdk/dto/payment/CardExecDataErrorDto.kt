/*
 * Pairs a card execution result with an error; Gson builds it through CardExecDataDtoDeserializer
 * rather than by mapping fields.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.payment

import com.google.gson.annotations.JsonAdapter

import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.CardExecDataDtoDeserializer

@JsonAdapter(CardExecDataDtoDeserializer::class)
data class CardExecDataErrorDto(
    val data: CardExecDataResultDto?,
    val error: ErrorResultDto?
)
