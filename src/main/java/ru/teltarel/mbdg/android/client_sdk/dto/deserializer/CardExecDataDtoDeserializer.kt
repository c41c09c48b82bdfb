package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.payment.CardExecDataResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.payment.CardExecDataErrorDto

/**
 * Reads CardExecDataErrorDto: an answer with "result" as CardExecDataResultDto, any other object as its error.
 */
class CardExecDataDtoDeserializer : ResultErrorDtoDeserializer<CardExecDataResultDto, CardExecDataErrorDto>() {
    override fun getResultType(): Type = CardExecDataResultDto::class.java

    override fun toErrorResult(result: CardExecDataResultDto?, error: ErrorResultDto?): CardExecDataErrorDto = CardExecDataErrorDto(result, error)
}
