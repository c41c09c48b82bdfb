package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.card.CardDetailsResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.card.CardDetailsErrorDto

/**
 * Reads CardDetailsErrorDto: an answer with "result" as CardDetailsResultDto, any other object as its error.
 */
class CardDetailsDtoDeserializer : ResultErrorDtoDeserializer<CardDetailsResultDto, CardDetailsErrorDto>() {
    override fun getResultType(): Type = CardDetailsResultDto::class.java

    override fun toErrorResult(result: CardDetailsResultDto?, error: ErrorResultDto?): CardDetailsErrorDto = CardDetailsErrorDto(result, error)
}
