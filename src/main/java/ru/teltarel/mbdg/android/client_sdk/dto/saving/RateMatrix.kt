/*
 * A BigDecimal rate with optional minimum and maximum sums, plus an integer sequence that stays 0
 * when absent.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.saving

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class RateMatrix(
  @SerializedName("rate") var rate: BigDecimal? = null,
  @SerializedName("minSum") var minSum: BigDecimal? = null,
  @SerializedName("maxSum") var maxSum: BigDecimal? = null,
  @SerializedName("sequence") var sequence: Int = 0,
)
