/*
 * Holds one field of the getstart form as Gson decodes it from JSON, each property bound to the
 * key in its annotation; besides the shared field attributes it carries a list of items and a
 * dictionary identifier.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc.getstart

import com.google.gson.annotations.SerializedName

/**
 * Every property is nullable, so any key absent from the JSON leaves that property null, including
 * the items list.
 */
data class EducationDto(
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
