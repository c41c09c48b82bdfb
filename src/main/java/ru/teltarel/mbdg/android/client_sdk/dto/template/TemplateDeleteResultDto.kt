package ru.teltarel.mbdg.android.client_sdk.dto.template

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

/**
 * Class for Template deletion response
 */
data class TemplateDeleteResultDto (

    /**
     * Server's response result
     */
    @SerializedName("result")
    var result: ResultDto? = null
)
