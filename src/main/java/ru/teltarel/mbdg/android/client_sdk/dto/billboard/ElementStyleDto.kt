/*
 * Holds one element style keyed by id, joining an optional frame rectangle, a raw color string and
 * a text style, all nullable.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.billboard

import com.google.gson.annotations.SerializedName

data class ElementStyleDto(
    @SerializedName("id") var id: String?,
    @SerializedName("frame") var frame: UIElementRectDto?,
    @SerializedName("color") var color: String?,
    @SerializedName("textStyle") var textStyle: UITextDto?
)
