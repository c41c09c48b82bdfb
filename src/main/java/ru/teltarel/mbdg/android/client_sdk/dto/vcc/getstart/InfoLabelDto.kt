/*
 * Gson maps one JSON field descriptor onto this class by its @SerializedName keys, carrying
 * display text, state flags, a single string value and a dictionaryID.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc.getstart

import com.google.gson.annotations.SerializedName

/**
 * Nothing is parsed beyond strings: an absent key leaves null, and flags such as disabled or
 * readOnly keep their raw text.
 */
data class InfoLabelDto(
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
    val value: String?,
    @SerializedName("dictionaryID")
    val dictionaryID: String?
)
