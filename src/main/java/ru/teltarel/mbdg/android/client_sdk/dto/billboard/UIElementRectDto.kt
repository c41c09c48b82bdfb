/*
 * Describes an element's frame through four edge coordinates and an optional integer width.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.billboard

import com.google.gson.annotations.SerializedName

/**
 * The edges are non-null Floats while width is a nullable Int, so only width can be missing.
 */
data class UIElementRectDto(
    @SerializedName("left") var left: Float,
    @SerializedName("top") var top: Float,
    @SerializedName("right") var right: Float,
    @SerializedName("bottom") var bottom: Float,
    @SerializedName("width") var width: Int?
)
