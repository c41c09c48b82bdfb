/*
 * Describes one UI element in a figure, keeping its type as raw text that ElementType.fromName can
 * map, with NONE for unknown values.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.billboard

import com.google.gson.annotations.SerializedName

data class UIElementDto(
    @SerializedName("elementType") var elementType: String?,
    @SerializedName("elementStyleId") var elementStyleId: String?,
    @SerializedName("text") var text: String?,
    @SerializedName("imageUrl") var imageUrl: String?
)
