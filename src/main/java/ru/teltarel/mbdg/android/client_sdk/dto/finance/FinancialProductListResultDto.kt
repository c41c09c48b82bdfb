/*
 * Envelope pairing a ResultDto status with a nullable list of FinancialProductDto entries under
 * the keys result and data.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.finance

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class FinancialProductListResultDto(
    @SerializedName(value = "result")
    var result: ResultDto? = null,
    @SerializedName(value = "data")
    var data: List<FinancialProductDto>? = null
)
