/*
 * Result-or-error holder for a card status change, whose parsing JsonAdapter routes through
 * ChangeCardStatusDeserializer.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.card

import com.google.gson.annotations.JsonAdapter

import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto

@JsonAdapter(ChangeCardStatusDeserializer::class)
data class ChangeCardStatusErrorRequestDto(
    val result: ChangeCardStatusRequestDto?,
    val error: ErrorResultDto?
)
