/*
 * Frame edges of an element style, read by Gson as floats.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.splash.style

import com.google.gson.annotations.SerializedName

/**
 * Missing edges default to 0f, while width is nullable, so an absent width reads as null rather
 * than 0.
 */
data class FrameDto(
    @SerializedName("left")
    var left: Float = 0f,
    @SerializedName("top")
    var top: Float = 0f,
    @SerializedName("right")
    var right: Float = 0f,
    @SerializedName("bottom")
    var bottom: Float = 0f,
    @SerializedName("width")
    var width: Int? = null
)
