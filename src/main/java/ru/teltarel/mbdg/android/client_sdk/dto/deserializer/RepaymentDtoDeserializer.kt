/*
 * Specializes ResultErrorDtoDeserializer for RepaymentResult, so both repayment success and error
 * replies come back as one RepaymentResultErrorDto.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.repayment.RepaymentResult
import ru.teltarel.mbdg.android.client_sdk.dto.repayment.RepaymentResultErrorDto

class RepaymentDtoDeserializer : ResultErrorDtoDeserializer<RepaymentResult, RepaymentResultErrorDto>() {

    override fun getResultType(): Type = RepaymentResult::class.java

    override fun toErrorResult(result: RepaymentResult?, error: ErrorResultDto?): RepaymentResultErrorDto {
        return RepaymentResultErrorDto(result, error)
    }
}
