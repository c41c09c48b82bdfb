/*
 * Describes one date form field read from JSON: label, hint texts, state flags, value, input mask
 * and length limit, each bound to its key by SerializedName.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc.getstart

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable; required and disabled are Booleans, yet hidden and readOnly are kept
 * as text.
 */
data class RegDateDto(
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
