/*
 * Holds one email input field from the getstart JSON as Gson decodes it through each annotated
 * key; besides the shared field attributes it carries validation data: a pattern, a default value,
 * a mask and length limits.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc.getstart

import com.google.gson.annotations.SerializedName

/**
 * maxLength is decoded as a number while minLength is kept as text, so comparing the two needs a
 * conversion first; any absent key stays null.
 */
data class EmailDto(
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
    @SerializedName("regExp")
    val regExp: String?,
    @SerializedName("defaultValue")
    val defaultValue: String?,
    @SerializedName("mask")
    val mask: String?,
    @SerializedName("maxLength")
    val maxLength: Int?,
    @SerializedName("minLength")
    val minLength: String?
)
