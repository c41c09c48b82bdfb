/*
 * Response envelope whose data is a list of per-card category sets, unlike the card-category
 * response, which carries just one.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.loyalty

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class LoyaltyAvailableCategoryResponseDto (
    @SerializedName("result")
    var result: ResultDto? = null,
    @SerializedName("data")
    var data: List<LoyaltyAvailableCategoryDto>? = null
)
