/*
 * Describes one UI element: its type, the id of an element style, and optional text and image URL.
 * Every field is nullable.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.catalog

import com.google.gson.annotations.SerializedName

data class UIElementDto(

    @field:SerializedName("elementType")
    var elementType: ElementTypeDto?,

    @field:SerializedName("elementStyleId")
    var elementStyleId: String?,

    @field:SerializedName("text")
    var text: String?,

    @field:SerializedName("imageUrl")
    var imageUrl: String?
)
