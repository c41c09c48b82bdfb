/*
 * Maps one JSON item with id, text and imageUrl through Gson, and any absent key gives null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc.getstart

import com.google.gson.annotations.SerializedName

data class AdvantagesCardChoiceDto(
    @SerializedName("id") val id: String?,
    @SerializedName("text") val text: String?,
    @SerializedName("imageUrl") val imageUrl: String?
)
