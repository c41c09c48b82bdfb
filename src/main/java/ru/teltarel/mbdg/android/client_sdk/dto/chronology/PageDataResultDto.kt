/*
 * Has the same result and data layout as PageDataDto; PageResultErrorDto holds this type rather
 * than PageDataDto.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.chronology

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class PageDataResultDto(

        @SerializedName("result")
        var result: ResultDto? = null,

        @SerializedName("data")
        var data: PageDto? = null
)
