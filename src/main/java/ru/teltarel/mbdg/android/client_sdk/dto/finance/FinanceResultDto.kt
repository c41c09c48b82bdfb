/*
 * Envelope pairing a ResultDto status with a FinanceDto payload under the JSON keys result and
 * data.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.finance

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class FinanceResultDto(
    @SerializedName(value = "result")
    var result: ResultDto? = null,
    @SerializedName(value = "data")
    var data: FinanceDto? = null
)
