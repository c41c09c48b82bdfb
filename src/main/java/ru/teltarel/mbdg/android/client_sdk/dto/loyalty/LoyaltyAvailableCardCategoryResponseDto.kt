/*
 * Response envelope for the categories one card may choose from, pairing the server result with a
 * single category payload.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.loyalty

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class LoyaltyAvailableCardCategoryResponseDto(
    @SerializedName("result")
    var result: ResultDto? = null,
    @SerializedName("data")
    var data: LoyaltyAvailableCategoryDto? = null
)
