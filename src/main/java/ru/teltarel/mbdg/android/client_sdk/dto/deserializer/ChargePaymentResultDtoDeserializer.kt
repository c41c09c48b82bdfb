package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.chargepay.ChargePaymentResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.chargepay.ChargePaymentResultErrorDto

/**
 * Reads ChargePaymentResultErrorDto: an answer with "result" as ChargePaymentResultDto, any other object as its error.
 */
class ChargePaymentResultDtoDeserializer : ResultErrorDtoDeserializer<ChargePaymentResultDto, ChargePaymentResultErrorDto>() {
    override fun getResultType(): Type = ChargePaymentResultDto::class.java

    override fun toErrorResult(result: ChargePaymentResultDto?, error: ErrorResultDto?): ChargePaymentResultErrorDto = ChargePaymentResultErrorDto(result, error)
}
