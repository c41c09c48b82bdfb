/*
 * Success response with a result status and template logo URLs; absent JSON fields stay null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.template

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class TemplateLogosDataResultDto (

    @SerializedName("result")
    var result: ResultDto? = null,

    @SerializedName("data")
    var data: List<LogoUrlDto>? = null
)
