package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.card.CardIdResponseDto
import ru.teltarel.mbdg.android.client_sdk.dto.card.CardIdResponseErrorDto

/**
 * Reads CardIdResponseErrorDto: an answer with "result" as CardIdResponseDto, any other object as its error.
 */
class CardIdResponseDtoDeserializer : ResultErrorDtoDeserializer<CardIdResponseDto, CardIdResponseErrorDto>() {
    override fun getResultType(): Type = CardIdResponseDto::class.java

    override fun toErrorResult(result: CardIdResponseDto?, error: ErrorResultDto?): CardIdResponseErrorDto = CardIdResponseErrorDto(result, error)
}
