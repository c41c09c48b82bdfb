/*
 * Binds ResultErrorDtoDeserializer to RepaymentIdResult, wrapping either that payload or an
 * ErrorResultDto in RepaymentIdResultErrorDto.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.repayment.RepaymentIdResult
import ru.teltarel.mbdg.android.client_sdk.dto.repayment.RepaymentIdResultErrorDto

class RepaymentIdDtoDeserializer : ResultErrorDtoDeserializer<RepaymentIdResult, RepaymentIdResultErrorDto>() {

    override fun getResultType(): Type = RepaymentIdResult::class.java

    override fun toErrorResult(result: RepaymentIdResult?, error: ErrorResultDto?): RepaymentIdResultErrorDto {
        return RepaymentIdResultErrorDto(result, error)
    }
}
