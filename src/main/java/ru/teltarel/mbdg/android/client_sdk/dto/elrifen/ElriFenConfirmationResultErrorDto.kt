/*
 * Wraps a confirmation response as nullable result and error parts. Gson parses this type only
 * through the ElriFenConfirmationDtoDeserializer named in @JsonAdapter, so that deserializer
 * decides how the two parts are filled.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.elrifen

import com.google.gson.annotations.JsonAdapter

import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.ElriFenConfirmationDtoDeserializer

@JsonAdapter(ElriFenConfirmationDtoDeserializer::class)
data class ElriFenConfirmationResultErrorDto(
    val result: ElriFenConfirmationResultDto?,
    val error: ErrorResultDto?
)
