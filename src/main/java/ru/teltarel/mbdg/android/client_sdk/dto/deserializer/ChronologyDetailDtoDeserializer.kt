package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.chronology.ChronologyDetailResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.chronology.ChronologyDetailResultErrorDto

/**
 * Reads ChronologyDetailResultErrorDto: an answer with "result" as ChronologyDetailResultDto, any other object as its error.
 */
class ChronologyDetailDtoDeserializer : ResultErrorDtoDeserializer<ChronologyDetailResultDto, ChronologyDetailResultErrorDto>() {
    override fun getResultType(): Type = ChronologyDetailResultDto::class.java

    override fun toErrorResult(result: ChronologyDetailResultDto?, error: ErrorResultDto?): ChronologyDetailResultErrorDto = ChronologyDetailResultErrorDto(result, error)
}
