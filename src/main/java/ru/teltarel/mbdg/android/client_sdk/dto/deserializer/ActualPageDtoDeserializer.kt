package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.chronology.ActualPageDataResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.chronology.ActualPageResultErrorDto

/**
 * Reads ActualPageResultErrorDto: an answer with "result" as ActualPageDataResultDto, any other object as its error.
 */
class ActualPageDtoDeserializer : ResultErrorDtoDeserializer<ActualPageDataResultDto, ActualPageResultErrorDto>() {
    override fun getResultType(): Type = ActualPageDataResultDto::class.java

    override fun toErrorResult(result: ActualPageDataResultDto?, error: ErrorResultDto?): ActualPageResultErrorDto = ActualPageResultErrorDto(result, error)
}
