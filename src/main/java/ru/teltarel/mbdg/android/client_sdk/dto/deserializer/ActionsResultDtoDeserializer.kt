package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.action.ActionsResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.action.ActionsResultErrorDto

/**
 * Reads ActionsResultErrorDto: an answer with "result" as ActionsResultDto, any other object as its error.
 */
class ActionsResultDtoDeserializer : ResultErrorDtoDeserializer<ActionsResultDto, ActionsResultErrorDto>() {
    override fun getResultType(): Type = ActionsResultDto::class.java

    override fun toErrorResult(result: ActionsResultDto?, error: ErrorResultDto?): ActionsResultErrorDto = ActionsResultErrorDto(result, error)
}
