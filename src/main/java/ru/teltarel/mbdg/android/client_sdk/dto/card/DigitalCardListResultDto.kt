/*
 * Maps "result" to a general status block and "data" to the card list. An absent list stays null,
 * not empty.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.card

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class DigitalCardListResultDto(
        @SerializedName(value = "result")
        var result: ResultDto? = null,
        @SerializedName(value = "data")
        var data: List<DigitalCardDto>? = null
)
