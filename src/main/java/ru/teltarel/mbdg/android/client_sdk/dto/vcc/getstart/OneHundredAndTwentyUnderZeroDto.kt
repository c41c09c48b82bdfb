/*
 * Describes a form field as Gson reads it from JSON, mapping properties to keys with
 * @SerializedName.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc.getstart

import com.google.gson.annotations.SerializedName

/**
 * The flags are nullable strings, but value is a nested JSON object that Gson parses into
 * ValueCardChoiceDto. A missing or null value key leaves it null.
 */
data class OneHundredAndTwentyUnderZeroDto(
    @SerializedName("type")
    val type: String?,
    @SerializedName("id")
    val id: String?,
    @SerializedName("caption")
    val caption: String?,
    @SerializedName("required")
    val required: String?,
    @SerializedName("disabled")
    val disabled: String?,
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
    val value: ValueCardChoiceDto?
)
