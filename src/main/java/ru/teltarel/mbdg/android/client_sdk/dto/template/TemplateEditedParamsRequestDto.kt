package ru.teltarel.mbdg.android.client_sdk.dto.template

import com.google.gson.annotations.SerializedName

/**
 * Class for template editing request
 */
data class TemplateEditedParamsRequestDto (

    /**
     * List of template parameters which are to be edited
     */
    @SerializedName("editedParams")
    val editedParams: List<TemplateEditedParamDto>
)
