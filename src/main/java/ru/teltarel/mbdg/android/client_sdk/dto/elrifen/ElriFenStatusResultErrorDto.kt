/*
 * Wraps a status response as nullable result and error parts. Gson reads it only through the
 * ElriFenStatusDtoDeserializer named in @JsonAdapter, which decides how the two parts are filled.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.elrifen

import com.google.gson.annotations.JsonAdapter

import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.ElriFenStatusDtoDeserializer

@JsonAdapter(ElriFenStatusDtoDeserializer::class)
data class ElriFenStatusResultErrorDto(
    val result: ElriFenStatusResultDto?,
    val error: ErrorResultDto?
)
