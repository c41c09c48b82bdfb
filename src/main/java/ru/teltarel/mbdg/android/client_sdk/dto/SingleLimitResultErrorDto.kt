package ru.teltarel.mbdg.android.client_sdk.dto

import com.google.gson.annotations.JsonAdapter

/**
 * The single-operation limit answer or the error that came instead.
 */
@JsonAdapter(SingleLimitDtoDeserializer::class)
data class SingleLimitResultErrorDto(
    val result: SingleLimitDataResultDto?,
    val error: ErrorResultDto?
)
