/*
 * Pairs a parsed loyalty rules response with an error result; Gson builds it through the
 * deserializer named in @JsonAdapter, so either part may be null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.loyalty

import com.google.gson.annotations.JsonAdapter

import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.LoyaltyRulesResponseDtoDeserializer

@JsonAdapter(LoyaltyRulesResponseDtoDeserializer::class)
data class LoyaltyRulesResultErrorDto(
    val responseDto: LoyaltyRulesResponseDto?,
    val error: ErrorResultDto?
)
