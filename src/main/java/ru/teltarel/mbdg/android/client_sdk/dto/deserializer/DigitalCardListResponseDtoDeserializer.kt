package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.card.DigitalCardListResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.card.DigitalCardListResponseResultDto

/**
 * Reads DigitalCardListResponseResultDto: an answer with "result" as DigitalCardListResultDto, any other object as its error.
 */
class DigitalCardListResponseDtoDeserializer : ResultErrorDtoDeserializer<DigitalCardListResultDto, DigitalCardListResponseResultDto>() {
    override fun getResultType(): Type = DigitalCardListResultDto::class.java

    override fun toErrorResult(result: DigitalCardListResultDto?, error: ErrorResultDto?): DigitalCardListResponseResultDto = DigitalCardListResponseResultDto(result, error)
}
