/*
 * Uses the same Gson-mapped keys as SinFlagDto except active, and adds mask and maxLength; value
 * is kept as a plain String.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc.getstart

import com.google.gson.annotations.SerializedName

/**
 * maxLength is the only numeric property and is nullable like the rest, so null means the key was
 * absent or null in the JSON, not a length of zero.
 */
data class SpouseBirthDateDto(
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
