/*
 * Carries a single vendor template under data next to a result object, and either may be null in a
 * response.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.template

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class TemplatesVendorResultDto(
    @SerializedName("result")
    val result: ResultDto?,
    @SerializedName("data")
    val data: TemplateVendorDataDto?,
)
