/*
 * Response wrapper pairing a ResultDto with a list of dictionaries grouped by type; either stays
 * null when absent from the JSON.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.fenbevik

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class DictDataResultDto(

        @SerializedName("result")
        var result: ResultDto? = null,
        @SerializedName("data")
        var data: List<DictTypeDataDto>? = null
)
