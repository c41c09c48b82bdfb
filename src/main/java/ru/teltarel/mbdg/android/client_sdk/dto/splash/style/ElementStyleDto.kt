package ru.teltarel.mbdg.android.client_sdk.dto.splash.style

import com.google.gson.annotations.SerializedName

/**
 * Every field may be null, including the nested frame and textStyle, so callers must check before
 * use.
 */
data class ElementStyleDto(
    // id стиля
    @SerializedName("id")
    var id: String? = null,
    // цвет элемента
    @SerializedName("color")
    var color: String? = null,
    // инфо о фрейме
    @SerializedName("frame")
    var frame: FrameDto? = null,
    // стиль текста
    @SerializedName("textStyle")
    var textStyle: TextStyleDto? = null
)
