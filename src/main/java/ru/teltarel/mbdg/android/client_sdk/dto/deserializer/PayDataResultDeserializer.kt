/*
 * Specializes ResultErrorDtoDeserializer with the instantpay PayDataResultDto and PayDataErrorDto,
 * which share simple names with the payment package's pair.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.instantpay.PayDataErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.instantpay.PayDataResultDto

class PayDataResultDeserializer : ResultErrorDtoDeserializer<PayDataResultDto, PayDataErrorDto>() {
    override fun getResultType(): Type = PayDataResultDto::class.java

    override fun toErrorResult(result: PayDataResultDto?, error: ErrorResultDto?): PayDataErrorDto {
        return PayDataErrorDto(result, error)
    }

}
