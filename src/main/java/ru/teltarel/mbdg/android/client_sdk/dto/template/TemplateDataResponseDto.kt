package ru.teltarel.mbdg.android.client_sdk.dto.template

import com.google.gson.annotations.SerializedName

/**
 * Main class for template data
 */
data class TemplateDataResponseDto (
    /**
     * Template ID
     */
    @SerializedName("templateId")
    var templateId: String? = null,

    /**
     * Template Name
     */
    @SerializedName("templateName")
    var templateName: String? = null,

    /**
     * Value one of [OperationType]
     */
    @SerializedName("operationType")
    var operationType: String? = null,

    /**
     * Icon name as String
     */
    @SerializedName("icon")
    var icon: String? = null,

    /**
     * Creation time of template
     */
    @SerializedName("createDate")
    var createDate: String? = null,

    /**
     * Latest time of template update
     */
    @SerializedName("updateDate")
    var updateDate: String? = null,

    /**
     * Flag for template editing
     * - _True_ - template is not editable
     * - _False_ - template is editable
     */
    @SerializedName("readOnly")
    var readOnly: Boolean? = null,

    /**
     * List of details of a template
     */
    @SerializedName("details")
    var details: List<TemplateDetailsDto>? = null
)
