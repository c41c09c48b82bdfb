package ru.teltarel.mbdg.android.client_sdk.dto.template

import com.google.gson.annotations.SerializedName

/**
 * Class for a template detail in creation and editing requests
 */
data class TemplateEditDetailsDto (

    /**
     * Detail name
     */
    @SerializedName("name")
    val name: String,

    /**
     * Value for detail
     */
    @SerializedName("value")
    val value: String
)
