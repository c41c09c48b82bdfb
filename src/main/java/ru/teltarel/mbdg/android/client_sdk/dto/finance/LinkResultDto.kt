/*
 * Envelope pairing a ResultDto status with a LinkDto payload under the JSON keys result and data.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.finance

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class LinkResultDto(
    @SerializedName(value = "result")
    var result: ResultDto? = null,
    @SerializedName(value = "data")
    var data: LinkDto? = null
)
