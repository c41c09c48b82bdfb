package ru.teltarel.mbdg.android.client_sdk.dto.template

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

/**
 * Class for non-error response
 */
data class TemplateDataResultDto (

    /**
     * Method result description as _[ResultDto]_
     */
    @SerializedName("result")
    var result: ResultDto? = null,

    /**
     * Data of method call result as _[TemplateDataResponseDto]_
     */
    @SerializedName("data")
    var data: TemplateDataResponseDto? = null
)
