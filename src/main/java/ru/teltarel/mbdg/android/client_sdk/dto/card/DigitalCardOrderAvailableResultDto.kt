/*
 * Maps "result" to a general status block and "data" to the availability flag holder. Either stays
 * null when its key is absent.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.card

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class DigitalCardOrderAvailableResultDto(
        @SerializedName(value = "result")
        var result: ResultDto? = null,
        @SerializedName(value = "data")
        var data: DigitalCardOrderAvailableStatusDto? = null
)
