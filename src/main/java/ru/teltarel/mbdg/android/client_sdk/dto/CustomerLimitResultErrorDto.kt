/*
 * Gson builds this type through CustomerLimitDtoDeserializer, holding the parsed limits, an
 * ErrorResultDto, or both.
 */
package ru.teltarel.mbdg.android.client_sdk.dto

import com.google.gson.annotations.JsonAdapter

@JsonAdapter(CustomerLimitDtoDeserializer::class)
data class CustomerLimitResultErrorDto(
    val result: CustomerLimitDataResultDto?,
    val error: ErrorResultDto?
)
