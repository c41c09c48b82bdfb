/*
 * Holds an element's text styling as raw strings, including the font size, which is not stored as
 * a number.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.billboard

import com.google.gson.annotations.SerializedName

/**
 * The JSON keys textAlign and textValign fill the properties alignHorizontal and alignVertical, so
 * the Kotlin names differ from the JSON keys.
 */
data class UITextDto(
    @SerializedName("fontName") var fontName: String?,
    @SerializedName("fontSize") var fontSize: String?,
    @SerializedName("textColor") var textColor: String?,
    @SerializedName("textAlign") var alignHorizontal: String?,
    @SerializedName("textValign") var alignVertical: String?
)
