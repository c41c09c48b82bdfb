package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.finance.LoanPaymentsResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.finance.LoanPaymentsErrorDto

/**
 * Reads LoanPaymentsErrorDto: an answer with "result" as LoanPaymentsResultDto, any other object as its error.
 */
class LoanPaymentsResultDeserializer : ResultErrorDtoDeserializer<LoanPaymentsResultDto, LoanPaymentsErrorDto>() {
    override fun getResultType(): Type = LoanPaymentsResultDto::class.java

    override fun toErrorResult(result: LoanPaymentsResultDto?, error: ErrorResultDto?): LoanPaymentsErrorDto = LoanPaymentsErrorDto(result, error)
}
