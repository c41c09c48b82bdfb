/*
 * Holds an exchange execution result and an error result, both nullable, and Gson parses it only
 * through ExchangeExecDtoDeserializer.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.exchange

import com.google.gson.annotations.JsonAdapter

import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.ExchangeExecDtoDeserializer

@JsonAdapter(ExchangeExecDtoDeserializer::class)
data class ExchangeExecResultErrorDto(
    val result: ExchangeExecDataResultDto?,
    val error: ErrorResultDto?
)
