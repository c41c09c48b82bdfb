/*
 * Gives an element's edges as floats and an optional integer width, each bound to the JSON key of
 * the same name.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.catalog

import com.google.gson.annotations.SerializedName

data class UIElementRectDto(

    @field:SerializedName("left")
    var left: Float,

    @field:SerializedName("top")
    var top: Float,

    @field:SerializedName("right")
    var right: Float,

    @field:SerializedName("bottom")
    var bottom: Float,

    @field:SerializedName("width")
    var width: Int?
)
