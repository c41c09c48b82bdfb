package ru.teltarel.mbdg.android.client_sdk.dto.template

import com.google.gson.annotations.SerializedName

/**
 * Main class for template editing
 */
data class TemplateEditDto (
    /**
     * Logo of a template
     */
    @SerializedName("icon")
    val icon: String?,

    /**
     * Template type
     */
    @SerializedName("operationType")
    val operationType: OperationType,

    /**
     * Template name
     */
    @SerializedName("templateName")
    val templateName: String?,

    /**
     * List of details in a template
     */
    @SerializedName("details")
    val details: List<TemplateEditDetailsDto>?
)
