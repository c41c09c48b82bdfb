/*
 * Response to an issue-info request, with a result and an error that may each be null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.card

import com.google.gson.annotations.JsonAdapter

import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.DigitalCardIssueInfoDeserializer

/**
 * Gson parses this class through DigitalCardIssueInfoDeserializer, which is imported from the
 * separate deserializer package.
 */
@JsonAdapter(value = DigitalCardIssueInfoDeserializer::class)
data class DigitalCardIssueInfoResponseDto(
    val result: DigitalCardIssueInfoResultDto?,
    val error: ErrorResultDto?
)
