/*
 * Describes a text form field parsed by Gson. It keeps the common keys of BirthDateDto and adds
 * regExp, defaultValue and minLength.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc.getstart

import com.google.gson.annotations.SerializedName

/**
 * Nothing here checks that minLength is at most maxLength or that regExp compiles. Both come from
 * JSON as given and may be null, so code that validates value against them must handle each
 * missing case.
 */
data class BirthPlaceDto(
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
    @SerializedName("regExp") val regExp: String?,
    @SerializedName("defaultValue") val defaultValue: String?,
    @SerializedName("mask") val mask: String?,
    @SerializedName("maxLength") val maxLength: Int?,
    @SerializedName("minLength") val minLength: Int?
)
