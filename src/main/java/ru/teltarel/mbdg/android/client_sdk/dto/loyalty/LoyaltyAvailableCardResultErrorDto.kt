/*
 * Holds either a parsed available-card response or an error result, each nullable.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.loyalty

import com.google.gson.annotations.JsonAdapter

import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.LoyaltyAvailableCardResponseDtoDeserializer

/**
 * Gson reads this type through LoyaltyAvailableCardResponseDtoDeserializer, so that class decides
 * which of the two fields is set.
 */
@JsonAdapter(LoyaltyAvailableCardResponseDtoDeserializer::class)
data class LoyaltyAvailableCardResultErrorDto(val data: LoyaltyAvailableCardResponseDto?, val error: ErrorResultDto?)
