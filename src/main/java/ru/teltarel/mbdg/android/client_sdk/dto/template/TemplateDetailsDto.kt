package ru.teltarel.mbdg.android.client_sdk.dto.template

import com.google.gson.annotations.SerializedName

/**
 * Class for template details
 */
data class TemplateDetailsDto (

    /**
     * Detail type
     */
    @SerializedName("type")
    var type: String? = null,

    /**
     * Detail description
     */
    @SerializedName("description")
    var description: String? = null,

    /**
     * Flag for editing some value in template
     * - _True_ - value in template may be edited
     * - _False_ - value in template may not be edited
     */
    @SerializedName("editable")
    var editable: Boolean = false,

    /**
     * Detail name
     */
    @SerializedName("name")
    var name: String? = null,

    /**
     * Value for template
     */
    @SerializedName("value")
    var value: String? = null
)
