/*
 * Response envelope listing the cards eligible for loyalty programs; data is null, not an empty
 * list, when the JSON omits it.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.loyalty

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class LoyaltyAvailableCardResponseDto (
    @SerializedName("result")
    var result: ResultDto? = null,
    @SerializedName("data")
    var data: List<LoyaltyAvailableCardDto>? = null
)
