/*
 * Wraps a nullable FinanceResultDto together with a nullable ErrorResultDto; Gson delegates its
 * parsing to FinanceDtoDeserializer through @JsonAdapter.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.finance

import com.google.gson.annotations.JsonAdapter
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.finance.FinanceDtoDeserializer

@JsonAdapter(FinanceDtoDeserializer::class)
data class FinanceResultErrorDto(
    val finances: FinanceResultDto?,
    val error: ErrorResultDto?
)
