package ru.teltarel.mbdg.android.client_sdk.dto.template

import com.google.gson.annotations.SerializedName

/**
 * Class for template creation request
 */
data class CreateTemplateDataDto (

    /**
     * Logo of a template
     */
    @SerializedName("icon")
    var icon: String? = null,

    /**
     * Template type
     */
    @SerializedName("operationType")
    var operationType: String? = null,

    /**
     * Template name
     */
    @SerializedName("templateName")
    var templateName: String? = null,

    /**
     * Details of a template
     */
    @SerializedName("details")
    var details: List<TemplateEditDetailsDto>? = null
)
