/*
 * Gson reads a response's "result" block and its single loyalty rule under "data"; missing keys
 * stay null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.loyalty

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class LoyaltyRulesResponseDto(
    @SerializedName("result")
    var result: ResultDto? = null,
    @SerializedName("data")
    var `data`: LoyaltyRuleDto? = null
)
