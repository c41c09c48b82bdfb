/*
 * Describes one amount form field read from JSON: the same label, hint and state keys as the date
 * field, plus a numeric default and a minimum and maximum bound.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc.getstart

import com.google.gson.annotations.SerializedName

/**
 * The default and both bounds are Ints, while value and itemsQty stay text, so comparing them
 * needs a conversion first.
 */
data class ReqAmountDto(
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
    @SerializedName("defaultValue")
    val defaultValue: Int?,
    @SerializedName("itemsQty")
    val itemsQty: String?,
    @SerializedName("minValue")
    val minValue: Int?,
    @SerializedName("maxValue")
    val maxValue: Int?
)
