/*
 * Text styling for an element: font name and size, text color and two alignment strings, all
 * optional.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.splash.style

import com.google.gson.annotations.SerializedName

/**
 * Gson fills alignHorizontal from "textAlign" and alignVertical from "textValign", so renaming
 * these properties keeps parsing intact but editing the annotation strings breaks it.
 */
data class TextStyleDto(
        // наименование шрифта
        @SerializedName("fontName")
        var fontName: String? = null,
        // размер шрифта
        @SerializedName("fontSize")
        var fontSize: Int? = null,
        // цвет текста
        @SerializedName("textColor")
        var textColor: String? = null,
        // горизонтальное выравнивание текста
        @SerializedName("textAlign")
        var alignHorizontal: String? = null,
        // вертикальное выравнивание текста
        @SerializedName("textValign")
        var alignVertical: String? = null
)
