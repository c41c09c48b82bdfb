/*
 * Pairs a possible event result with a possible error, and Gson builds it through
 * EventResultErrorDtoDeserializer instead of by reflection.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.audit

import com.google.gson.annotations.JsonAdapter

import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto

@JsonAdapter(EventResultErrorDtoDeserializer::class)
data class EventResultErrorDto(
    val data: EventResultDto?,
    val error: ErrorResultDto?,
)
