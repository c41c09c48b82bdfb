package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.elrifen.ElriFenConfirmationResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.elrifen.ElriFenConfirmationResultErrorDto

/**
 * Reads ElriFenConfirmationResultErrorDto: an answer with "result" as ElriFenConfirmationResultDto, any other object as its error.
 */
class ElriFenConfirmationDtoDeserializer : ResultErrorDtoDeserializer<ElriFenConfirmationResultDto, ElriFenConfirmationResultErrorDto>() {
    override fun getResultType(): Type = ElriFenConfirmationResultDto::class.java

    override fun toErrorResult(result: ElriFenConfirmationResultDto?, error: ErrorResultDto?): ElriFenConfirmationResultErrorDto = ElriFenConfirmationResultErrorDto(result, error)
}
