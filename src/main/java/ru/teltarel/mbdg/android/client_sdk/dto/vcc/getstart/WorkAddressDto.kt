/*
 * Describes the work-address form field that Gson reads from JSON. Besides the common field keys,
 * it holds a nested value object and a length limit.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc.getstart

import com.google.gson.annotations.SerializedName

/**
 * Unlike the scalar field DTOs, value is read as a nested JSON object into ValueWorkAddressDto,
 * and maxLength is an optional Int. Both are null when their keys are absent.
 */
data class WorkAddressDto(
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
    val value: ValueWorkAddressDto?,
    @SerializedName("maxLength")
    val maxLength: Int?
)
