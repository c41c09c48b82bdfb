/*
 * Pairs a product-list result with an error result; Gson builds it through
 * FinanceProductListDtoDeserializer, named in @JsonAdapter, instead of mapping fields by
 * reflection.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.finance

import com.google.gson.annotations.JsonAdapter
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.finance.FinanceProductListDtoDeserializer

@JsonAdapter(FinanceProductListDtoDeserializer::class)
data class FinanceProductListResultErrorDto(
    val financialProductListResult: FinancialProductListResultDto?,
    val error: ErrorResultDto?
)
