/*
 * Wraps an executed response as nullable result and error parts. Gson reads it only through the
 * ElriFenExecutedDtoDeserializer named in @JsonAdapter, which decides how the two parts are
 * filled.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.elrifen

import com.google.gson.annotations.JsonAdapter

import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.ElriFenExecutedDtoDeserializer

@JsonAdapter(ElriFenExecutedDtoDeserializer::class)
data class ElriFenExecutedResultErrorDto(
    val result: ElriFenExecutedResultDto?,
    val error: ErrorResultDto?
)
