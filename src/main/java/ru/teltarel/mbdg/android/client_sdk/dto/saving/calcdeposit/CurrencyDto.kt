/*
 * Holds the deposit calculator settings for one currency: the sum bounds, hint texts for
 * replenishment, withdrawal and capitalization, and the term choices.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.saving.calcdeposit

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

/**
 * minSum and maxSum are BigDecimal, so decimal amounts are kept exactly rather than rounded as
 * binary floats.
 */
data class CurrencyDto(
    @SerializedName("code")
    var code: String?,
    @SerializedName("minSum")
    var minSum: BigDecimal?,
    @SerializedName("maxSum")
    var maxSum: BigDecimal?,
    @SerializedName("replenishmentHint")
    var replenishmentHint: String?,
    @SerializedName("withdrawalHint")
    var withdrawalHint: String?,
    @SerializedName("capitalizationHint")
    var capitalizationHint: String?,
    @SerializedName("term")
    var term: List<TermRangeFormDto>?
)
