/*
 * Response wrapper pairing a ResultDto with an InnDataDto; either is null if its key is absent.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.fenbevik

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class InnDataResultDto(
        @SerializedName("result")
        var result: ResultDto? = null,
        @SerializedName("data")
        var data: InnDataDto? = null
)
