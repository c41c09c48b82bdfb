package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.elrifen.ElriFenExecutedResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.elrifen.ElriFenExecutedResultErrorDto

/**
 * Reads ElriFenExecutedResultErrorDto: an answer with "result" as ElriFenExecutedResultDto, any other object as its error.
 */
class ElriFenExecutedDtoDeserializer : ResultErrorDtoDeserializer<ElriFenExecutedResultDto, ElriFenExecutedResultErrorDto>() {
    override fun getResultType(): Type = ElriFenExecutedResultDto::class.java

    override fun toErrorResult(result: ElriFenExecutedResultDto?, error: ErrorResultDto?): ElriFenExecutedResultErrorDto = ElriFenExecutedResultErrorDto(result, error)
}
