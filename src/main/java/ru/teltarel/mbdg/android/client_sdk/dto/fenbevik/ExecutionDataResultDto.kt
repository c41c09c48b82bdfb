/*
 * Response wrapper holding one ExecutionDto in data alongside a ResultDto; both default to null
 * when the JSON lacks them.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.fenbevik

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class ExecutionDataResultDto(

        @SerializedName("data")
        var data: ExecutionDto? = null,
        @SerializedName("result")
        var result: ResultDto? = null
)
