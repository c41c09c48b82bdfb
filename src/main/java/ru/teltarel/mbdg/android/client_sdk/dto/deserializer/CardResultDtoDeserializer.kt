package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.card.CardResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.card.CardResultErrorDto

/**
 * Reads CardResultErrorDto: an answer with "result" as CardResultDto, any other object as its error.
 */
class CardResultDtoDeserializer : ResultErrorDtoDeserializer<CardResultDto, CardResultErrorDto>() {
    override fun getResultType(): Type = CardResultDto::class.java

    override fun toErrorResult(result: CardResultDto?, error: ErrorResultDto?): CardResultErrorDto = CardResultErrorDto(result, error)
}
