package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.paymentsby.CreateSearchPaymentsResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.paymentsby.CreateSearchPaymentsResultErrorDto

/**
 * Reads CreateSearchPaymentsResultErrorDto: an answer with "result" as CreateSearchPaymentsResultDto, any other object as its error.
 */
class CreateSearchPaymentsResultDtoDeserializer : ResultErrorDtoDeserializer<CreateSearchPaymentsResultDto, CreateSearchPaymentsResultErrorDto>() {
    override fun getResultType(): Type = CreateSearchPaymentsResultDto::class.java

    override fun toErrorResult(result: CreateSearchPaymentsResultDto?, error: ErrorResultDto?): CreateSearchPaymentsResultErrorDto = CreateSearchPaymentsResultErrorDto(result, error)
}
