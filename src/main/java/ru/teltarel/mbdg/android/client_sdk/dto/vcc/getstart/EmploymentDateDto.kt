/*
 * Holds one date input field from the getstart JSON as Gson decodes it, adding a mask and a
 * maximum length to the shared field attributes.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc.getstart

import com.google.gson.annotations.SerializedName

/**
 * required and disabled are Boolean but hidden and readOnly are String, so each flag must be read
 * by its own type; absent keys leave null.
 */
data class EmploymentDateDto(
    @SerializedName("type")
    val type: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("caption")
    val caption: String?,
    @SerializedName("required")
    val required: Boolean?,
    @SerializedName("disabled")
    val disabled: Boolean?,
    @SerializedName("hidden")
    val hidden: String?,
    @SerializedName("hint")
    val hint: String?,
    @SerializedName("tooltip")
    val tooltip: String?,
    @SerializedName("placeholder")
    val placeholder: String?,
    @SerializedName("errorText")
    val errorText: String?,
    @SerializedName("readOnly")
    val readOnly: String?,
    @SerializedName("value")
    val value: String?,
    @SerializedName("mask")
    val mask: String?,
    @SerializedName("maxLength")
    val maxLength: Int?
)
