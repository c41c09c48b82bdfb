package ru.teltarel.mbdg.android.client_sdk.dto.action

import com.google.gson.annotations.JsonAdapter
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.ActionsResultDtoDeserializer

/**
 * The actions answer or the error that came instead.
 */
@JsonAdapter(ActionsResultDtoDeserializer::class)
data class ActionsResultErrorDto(
    val result: ActionsResultDto?,
    val error: ErrorResultDto?
)
