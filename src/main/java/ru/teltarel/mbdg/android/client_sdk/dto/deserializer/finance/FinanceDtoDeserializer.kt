/*
 * Binds the shared result-and-error deserializer to finance data, giving FinanceResultDto as the
 * Gson parse type and FinanceResultErrorDto as the wrapper for a result plus its error.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.deserializer.finance

import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.ResultErrorDtoDeserializer
import ru.teltarel.mbdg.android.client_sdk.dto.finance.FinanceResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.finance.FinanceResultErrorDto

internal class FinanceDtoDeserializer : ResultErrorDtoDeserializer<FinanceResultDto, FinanceResultErrorDto>() {

    override fun getResultType(): Type {
        // The class has no type parameters, so the raw class type from TypeToken is complete.
        return TypeToken.get(FinanceResultDto::class.java).type
    }

    override fun toErrorResult(dto: FinanceResultDto?, errorDto: ErrorResultDto?): FinanceResultErrorDto {
        return FinanceResultErrorDto(dto, errorDto)
    }

}
