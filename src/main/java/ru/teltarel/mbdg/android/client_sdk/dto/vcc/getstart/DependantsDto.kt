/*
 * Maps one JSON field description onto nullable properties by the SerializedName keys, so a key
 * missing from the payload leaves that property null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc.getstart

import com.google.gson.annotations.SerializedName

/**
 * value is Int?, so a non-numeric JSON value makes Gson throw; hidden and readOnly are read as
 * strings, while required and disabled are Booleans.
 */
data class DependantsDto(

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
    val value: Int?,
    @SerializedName("regExp")
    val regExp: String?,
    @SerializedName("defaultValue")
    val defaultValue: String?,
    @SerializedName("mask")
    val mask: String?
)
