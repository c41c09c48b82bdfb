/*
 * Holds either a parsed actions response or an error result, each nullable.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.loyalty

import com.google.gson.annotations.JsonAdapter

import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.LoyaltyActionsResponseDtoDeserializer

/**
 * Gson reads this type through LoyaltyActionsResponseDtoDeserializer, so that class decides which
 * of the two fields gets a value.
 */
@JsonAdapter(LoyaltyActionsResponseDtoDeserializer::class)
data class LoyaltyActionsResultErrorDto(val responseDto: LoyaltyActionsResponseDto?, val error: ErrorResultDto?)
