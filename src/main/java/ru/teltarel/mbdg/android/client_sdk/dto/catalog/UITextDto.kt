/*
 * Describes text styling: font, size and colour. The JSON keys textAlign and textValign fill the
 * differently named fields alignHorizontal and alignVertical.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.catalog

import com.google.gson.annotations.SerializedName

data class UITextDto(

    @field:SerializedName("fontName")
    var fontName: String?,

    @field:SerializedName("fontSize")
    var fontSize: Int,

    @field:SerializedName("textColor")
    var textColor: String?,

    @field:SerializedName("textAlign")
    var alignHorizontal: String?,

    @field:SerializedName("textValign")
    var alignVertical: String?
)
