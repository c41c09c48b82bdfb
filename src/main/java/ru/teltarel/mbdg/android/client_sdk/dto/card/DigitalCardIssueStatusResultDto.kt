/*
 * Gson maps "result" to a general status block and "data" to the issue status payload. Each stays
 * null when its key is absent.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.card

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class DigitalCardIssueStatusResultDto(
        @SerializedName(value = "result")
        var result: ResultDto? = null,
        @SerializedName(value = "data")
        var data: DigitalCardIssueStatusDto? = null
)
