/*
 * Response to a card-cancel request, with a result and an error that may each be null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.card

import com.google.gson.annotations.JsonAdapter

import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto

/**
 * Gson parses this class through DigitalCardCancelIssueDeserializer instead of by reflection.
 */
@JsonAdapter(value = DigitalCardCancelIssueDeserializer::class)
data class DigitalCardCancelIssueResponseDto(
    val result: DigitalCardCancelResultDto?,
    val error: ErrorResultDto?
)
