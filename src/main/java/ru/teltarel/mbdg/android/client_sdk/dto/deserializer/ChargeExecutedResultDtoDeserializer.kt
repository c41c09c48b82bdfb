package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.chargepay.ChargeExecutedResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.chargepay.ChargeExecutedResultErrorDto

/**
 * Reads ChargeExecutedResultErrorDto: an answer with "result" as ChargeExecutedResultDto, any other object as its error.
 */
class ChargeExecutedResultDtoDeserializer : ResultErrorDtoDeserializer<ChargeExecutedResultDto, ChargeExecutedResultErrorDto>() {
    override fun getResultType(): Type = ChargeExecutedResultDto::class.java

    override fun toErrorResult(result: ChargeExecutedResultDto?, error: ErrorResultDto?): ChargeExecutedResultErrorDto = ChargeExecutedResultErrorDto(result, error)
}
