package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.saving.DepositIssueResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.saving.DepositIssueResultErrorDto

/**
 * Reads DepositIssueResultErrorDto: an answer with "result" as DepositIssueResultDto, any other object as its error.
 */
class DepositIssueResultErrorDtoDeserializer : ResultErrorDtoDeserializer<DepositIssueResultDto, DepositIssueResultErrorDto>() {
    override fun getResultType(): Type = DepositIssueResultDto::class.java

    override fun toErrorResult(result: DepositIssueResultDto?, error: ErrorResultDto?): DepositIssueResultErrorDto = DepositIssueResultErrorDto(result, error)
}
