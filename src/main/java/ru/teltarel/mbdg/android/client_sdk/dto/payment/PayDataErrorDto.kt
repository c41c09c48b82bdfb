/*
 * Pairs an optional result with an optional error, so one type can hold either outcome.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.payment

import com.google.gson.annotations.JsonAdapter

import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.PayDataDtoDeserializer

/**
 * Gson builds this type through PayDataDtoDeserializer instead of field reflection.
 */
@JsonAdapter(PayDataDtoDeserializer::class)
data class PayDataErrorDto(
    val data: PayDataResultDto?,
    val error: ErrorResultDto?
)
