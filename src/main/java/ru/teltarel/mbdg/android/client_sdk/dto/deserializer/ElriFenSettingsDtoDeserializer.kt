package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.elrifen.ElriFenSettingsResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.elrifen.ElriFenSettingsResultErrorDto

/**
 * Reads ElriFenSettingsResultErrorDto: an answer with "result" as ElriFenSettingsResultDto, any other object as its error.
 */
class ElriFenSettingsDtoDeserializer : ResultErrorDtoDeserializer<ElriFenSettingsResultDto, ElriFenSettingsResultErrorDto>() {
    override fun getResultType(): Type = ElriFenSettingsResultDto::class.java

    override fun toErrorResult(result: ElriFenSettingsResultDto?, error: ErrorResultDto?): ElriFenSettingsResultErrorDto = ElriFenSettingsResultErrorDto(result, error)
}
