package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.card.CardTransferLimitResponseResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.card.CardTransferLimitResponseResultErrorDto

/**
 * Reads CardTransferLimitResponseResultErrorDto: an answer with "result" as CardTransferLimitResponseResultDto, any other object as its error.
 */
class CardTransferLimitResponseResultErrorDtoDeserializer : ResultErrorDtoDeserializer<CardTransferLimitResponseResultDto, CardTransferLimitResponseResultErrorDto>() {
    override fun getResultType(): Type = CardTransferLimitResponseResultDto::class.java

    override fun toErrorResult(result: CardTransferLimitResponseResultDto?, error: ErrorResultDto?): CardTransferLimitResponseResultErrorDto = CardTransferLimitResponseResultErrorDto(result, error)
}
