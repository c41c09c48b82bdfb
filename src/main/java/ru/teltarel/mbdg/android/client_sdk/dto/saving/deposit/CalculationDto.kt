/*
 * Holds calculated revenue as BigDecimal, so Gson keeps the JSON number's exact decimal digits.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.saving.deposit

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class CalculationDto(
    @SerializedName("revenue") var revenue: BigDecimal? = null
)
