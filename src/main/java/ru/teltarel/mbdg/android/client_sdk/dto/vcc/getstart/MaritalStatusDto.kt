/*
 * Holds one JSON object read by Gson. Each @SerializedName fixes the JSON key, so renaming a
 * Kotlin property leaves the mapping unchanged. Every property is nullable, so a key absent from
 * the JSON arrives as null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc.getstart

import com.google.gson.annotations.SerializedName

/**
 * The flags are mixed: required and disabled are Boolean?, while hidden and readOnly are text. The
 * items property holds a nested list of ItemsDto and is null when the key is missing.
 */
data class MaritalStatusDto(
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

    @SerializedName("items")
    val items: List<ItemsDto>?,

    @SerializedName("value")
    val value: String?,

    @SerializedName("dictionaryID")
    val dictionaryID: String?
)
