/*
 * Wraps a settings response as nullable result and error parts. Gson parses it only through the
 * ElriFenSettingsDtoDeserializer named in @JsonAdapter, which decides how the two parts are
 * filled.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.elrifen

import com.google.gson.annotations.JsonAdapter

import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.ElriFenSettingsDtoDeserializer

@JsonAdapter(ElriFenSettingsDtoDeserializer::class)
data class ElriFenSettingsResultErrorDto(
    val result: ElriFenSettingsResultDto?,
    val error: ErrorResultDto?
)
