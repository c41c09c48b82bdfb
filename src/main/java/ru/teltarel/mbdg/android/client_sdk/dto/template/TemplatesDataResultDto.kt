/*
 * Wraps a nullable list of template responses together with a result object, read from the JSON
 * keys data and result.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.template

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class TemplatesDataResultDto(
    @SerializedName("result")
    val result: ResultDto?,
    @SerializedName("data")
    val data: List<TemplateDataResponseDto>?,
)
