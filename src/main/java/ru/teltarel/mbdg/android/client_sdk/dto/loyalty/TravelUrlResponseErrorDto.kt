/*
 * Couples a travel URL response with an error result; Gson builds it through the deserializer in
 * @JsonAdapter, so these property names are not JSON keys, and either part may be null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.loyalty

import com.google.gson.annotations.JsonAdapter

import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.TravelUrlResponseDtoDeserializer

@JsonAdapter(TravelUrlResponseDtoDeserializer::class)
data class TravelUrlResponseErrorDto(
    val data: TravelUrlResponseDto?,
    val error: ErrorResultDto?
)
