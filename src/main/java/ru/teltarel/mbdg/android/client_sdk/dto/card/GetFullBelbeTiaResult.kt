/*
 * Maps "result" to a general status block and "data" to the full card details payload. Either
 * stays null when missing.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.card

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class GetFullBelbeTiaResult(
        @SerializedName(value = "result")
        var result: ResultDto? = null,
        @SerializedName(value = "data")
        var data: GetFullBelbeTiaResponse? = null
)
