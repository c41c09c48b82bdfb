/*
 * Gson model of a sum band bounded by minSum and maxSum, holding the TermRangeDto options for that
 * band.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.saving.telvolin

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class ThresholdDto(
        @SerializedName("minSum") var minSum: BigDecimal?,
        @SerializedName("maxSum") var maxSum: BigDecimal?,
        @SerializedName("term") var term: List<TermRangeDto>?
)
