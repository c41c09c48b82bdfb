/*
 * Wraps a loan-payments response in nullable result and error slots, so callers must check both
 * before use.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.finance

import com.google.gson.annotations.JsonAdapter
import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.LoanPaymentsResultDeserializer

/**
 * Gson builds this type through the named deserializer rather than by field mapping.
 */
@JsonAdapter(LoanPaymentsResultDeserializer::class)
data class LoanPaymentsErrorDto(
    val result: LoanPaymentsResultDto?,
    val error: ErrorResultDto?
)
