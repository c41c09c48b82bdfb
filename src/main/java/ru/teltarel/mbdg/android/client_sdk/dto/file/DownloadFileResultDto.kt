/*
 * Gson pairs a DownloadFileDataDto payload under data with a ResultDto status under result, and
 * either may be null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.file

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class DownloadFileResultDto (
        @SerializedName("data")
        var data: DownloadFileDataDto?,

        @SerializedName("result")
        var result: ResultDto?
)
