/*
 * Binds the shared result-and-error deserializer to the financial product list:
 * FinancialProductListResultDto is the Gson parse type, and a parsed list with its ErrorResultDto
 * becomes a FinanceProductListResultErrorDto.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.deserializer.finance

import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.ResultErrorDtoDeserializer
import ru.teltarel.mbdg.android.client_sdk.dto.finance.FinanceProductListResultErrorDto
import ru.teltarel.mbdg.android.client_sdk.dto.finance.FinancialProductListResultDto

internal class FinanceProductListDtoDeserializer : ResultErrorDtoDeserializer<FinancialProductListResultDto, FinanceProductListResultErrorDto>() {

    override fun getResultType(): Type {
        return TypeToken.get(FinancialProductListResultDto::class.java).type
    }

    override fun toErrorResult(dto: FinancialProductListResultDto?, errorDto: ErrorResultDto?): FinanceProductListResultErrorDto {
        // Either argument may be null; the wrapper receives them exactly as given, with no
        // defaults substituted.
        return FinanceProductListResultErrorDto(dto, errorDto)
    }

}
