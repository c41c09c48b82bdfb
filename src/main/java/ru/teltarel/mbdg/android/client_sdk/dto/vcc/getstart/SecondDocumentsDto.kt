/*
 * Describes a secondary-documents form field read from JSON, whose value is a list of document
 * items, not one string.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc.getstart

import com.google.gson.annotations.SerializedName

/**
 * Here even required and disabled are text, not Booleans, and the value list itself may be null
 * when the key is missing.
 */
data class SecondDocumentsDto(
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
    val value: List<ValueItemConsentDocumentsDto>?
)
