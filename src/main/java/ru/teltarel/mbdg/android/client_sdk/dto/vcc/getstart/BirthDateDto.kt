/*
 * Describes a form field that Gson reads from JSON. Each property is filled from the key in its
 * annotation and left null when that key is missing.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc.getstart

import com.google.gson.annotations.SerializedName

/**
 * Here value is a String, unlike the Boolean value in AdsFlagDto, and mask and maxLength add input
 * limits. Any of these may be null, so code that applies them must check for null first.
 */
data class BirthDateDto(
    @SerializedName("type") val type: String?,
    @SerializedName("id") val id: String?,
    @SerializedName("caption") val caption: String?,
    @SerializedName("required") val required: Boolean?,
    @SerializedName("disabled") val disabled: Boolean?,
    @SerializedName("hidden") val hidden: String?,
    @SerializedName("hint") val hint: String?,
    @SerializedName("tooltip") val tooltip: String?,
    @SerializedName("placeholder") val placeholder: String?,
    @SerializedName("errorText") val errorText: String?,
    @SerializedName("readOnly") val readOnly: String?,
    @SerializedName("value") val value: String?,
    @SerializedName("mask") val mask: String?,
    @SerializedName("maxLength") val maxLength: Int?
)
