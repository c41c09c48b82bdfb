/*
 * Gson decodes one JSON object into this class, matching each property to the key in its
 * SerializedName annotation, so properties can be renamed without changing the JSON keys.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc.getstart

import com.google.gson.annotations.SerializedName

/**
 * All properties are nullable, so missing keys arrive as null; hidden, readOnly and active are
 * Strings, unlike the Boolean required and disabled.
 */
data class SinFlagDto(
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

    @SerializedName("active")
    val active: String?

)
