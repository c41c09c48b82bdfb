package ru.teltarel.mbdg.android.client_sdk.dto.deserializer

import java.lang.reflect.Type
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.instantpay.ExecDataResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.instantpay.ExecDataErrorDto

/**
 * Reads ExecDataErrorDto: an answer with "result" as ExecDataResultDto, any other object as its error.
 */
class ExecDataResultDeserializer : ResultErrorDtoDeserializer<ExecDataResultDto, ExecDataErrorDto>() {
    override fun getResultType(): Type = ExecDataResultDto::class.java

    override fun toErrorResult(result: ExecDataResultDto?, error: ErrorResultDto?): ExecDataErrorDto = ExecDataErrorDto(result, error)
}
