package ru.teltarel.mbdg.android.client_sdk.dto.template

import com.google.gson.annotations.SerializedName

/**
 * Class for one edited template parameter
 */
data class TemplateEditedParamDto (

    /**
     * Parameter name
     */
    @SerializedName("name")
    val name: String?,

    /**
     * New value for parameter
     */
    @SerializedName("value")
    val value: String?
)
