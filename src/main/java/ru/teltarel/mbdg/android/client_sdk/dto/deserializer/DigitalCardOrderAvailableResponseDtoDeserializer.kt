package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.card.DigitalCardOrderAvailableResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.card.DigitalCardOrderAvailableResponseResultDto

/**
 * Reads DigitalCardOrderAvailableResponseResultDto: an answer with "result" as DigitalCardOrderAvailableResultDto, any other object as its error.
 */
class DigitalCardOrderAvailableResponseDtoDeserializer : ResultErrorDtoDeserializer<DigitalCardOrderAvailableResultDto, DigitalCardOrderAvailableResponseResultDto>() {
    override fun getResultType(): Type = DigitalCardOrderAvailableResultDto::class.java

    override fun toErrorResult(result: DigitalCardOrderAvailableResultDto?, error: ErrorResultDto?): DigitalCardOrderAvailableResponseResultDto = DigitalCardOrderAvailableResponseResultDto(result, error)
}
