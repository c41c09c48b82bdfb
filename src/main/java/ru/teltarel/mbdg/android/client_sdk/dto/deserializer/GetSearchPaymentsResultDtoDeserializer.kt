package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.paymentsby.GetSearchPaymentsResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.paymentsby.GetSearchPaymentsResultErrorDto

/**
 * Reads GetSearchPaymentsResultErrorDto: an answer with "result" as GetSearchPaymentsResultDto, any other object as its error.
 */
class GetSearchPaymentsResultDtoDeserializer : ResultErrorDtoDeserializer<GetSearchPaymentsResultDto, GetSearchPaymentsResultErrorDto>() {
    override fun getResultType(): Type = GetSearchPaymentsResultDto::class.java

    override fun toErrorResult(result: GetSearchPaymentsResultDto?, error: ErrorResultDto?): GetSearchPaymentsResultErrorDto = GetSearchPaymentsResultErrorDto(result, error)
}
