/*
 * Holds a client exchange payment response as pay data and an error result, either of which may be
 * null, and Gson parses it only through ClientExchangePayDtoDeserializer.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.exchange

import com.google.gson.annotations.JsonAdapter

import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.ClientExchangePayDtoDeserializer

@JsonAdapter(ClientExchangePayDtoDeserializer::class)
data class ClientExchangePayResultErrorDto(
    val payDataResult: ClientExchangePayDataResultDto?,
    val error: ErrorResultDto?
)
