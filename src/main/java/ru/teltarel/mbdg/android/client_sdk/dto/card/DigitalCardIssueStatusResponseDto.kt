/*
 * Holds a card issue status result and an error, both nullable. Gson builds it through the named
 * deserializer.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.card

import com.google.gson.annotations.JsonAdapter
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto

@JsonAdapter(DigitalCardIssueStatusDeserializer::class)
data class DigitalCardIssueStatusResponseDto(
        val result: DigitalCardIssueStatusResultDto?,
        val error: ErrorResultDto?
)
