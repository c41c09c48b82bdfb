/*
 * Gson fills this from one JSON field descriptor, matching each property to its @SerializedName
 * key; value is a list of nested items, not a single string.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc.getstart

import com.google.gson.annotations.SerializedName

/**
 * All properties are nullable, so an absent key stays null, and flags like required are kept as
 * raw strings.
 */
data class InfoDocumentsDto(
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
    val value: List<ValueItemInfoDocumentsDto>?
)
