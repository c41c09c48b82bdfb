/*
 * Carries either a card category response or an error result, each nullable.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.loyalty

import com.google.gson.annotations.JsonAdapter

import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.LoyaltyAvailableCardCategoryResponseDtoDeserializer

/**
 * Reading this type with Gson goes through LoyaltyAvailableCardCategoryResponseDtoDeserializer,
 * which decides which field is filled.
 */
@JsonAdapter(LoyaltyAvailableCardCategoryResponseDtoDeserializer::class)
data class LoyaltyAvailableCardCategoryResponseErrorDto(val data: LoyaltyAvailableCardCategoryResponseDto?, val error: ErrorResultDto?)
