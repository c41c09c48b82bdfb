package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.elrifen.ElriFenStatusResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.elrifen.ElriFenStatusResultErrorDto

/**
 * Reads ElriFenStatusResultErrorDto: an answer with "result" as ElriFenStatusResultDto, any other object as its error.
 */
class ElriFenStatusDtoDeserializer : ResultErrorDtoDeserializer<ElriFenStatusResultDto, ElriFenStatusResultErrorDto>() {
    override fun getResultType(): Type = ElriFenStatusResultDto::class.java

    override fun toErrorResult(result: ElriFenStatusResultDto?, error: ErrorResultDto?): ElriFenStatusResultErrorDto = ElriFenStatusResultErrorDto(result, error)
}
