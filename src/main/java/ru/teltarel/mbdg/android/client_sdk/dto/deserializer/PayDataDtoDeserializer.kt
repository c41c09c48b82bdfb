/*
 * Binds ResultErrorDtoDeserializer to the payment package's PayDataResultDto and PayDataErrorDto;
 * PayDataResultDeserializer uses the identically named classes from instantpay.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.payment.PayDataErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.payment.PayDataResultDto

class PayDataDtoDeserializer : ResultErrorDtoDeserializer<PayDataResultDto, PayDataErrorDto>() {

    override fun getResultType(): Type = PayDataResultDto::class.java

    override fun toErrorResult(result: PayDataResultDto?, error: ErrorResultDto?): PayDataErrorDto {
        return PayDataErrorDto(result, error)
    }
}
