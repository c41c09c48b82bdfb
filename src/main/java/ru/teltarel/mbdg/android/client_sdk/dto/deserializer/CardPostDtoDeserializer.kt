package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.payment.CardPostResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.payment.CardPostErrorDto

/**
 * Reads CardPostErrorDto: an answer with "result" as CardPostResultDto, any other object as its error.
 */
class CardPostDtoDeserializer : ResultErrorDtoDeserializer<CardPostResultDto, CardPostErrorDto>() {
    override fun getResultType(): Type = CardPostResultDto::class.java

    override fun toErrorResult(result: CardPostResultDto?, error: ErrorResultDto?): CardPostErrorDto = CardPostErrorDto(result, error)
}
