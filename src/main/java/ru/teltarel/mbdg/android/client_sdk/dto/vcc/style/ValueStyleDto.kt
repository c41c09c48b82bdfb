/*
 * Holds the same three nullable fields as ValueCardChoiceStyleDto, under identical JSON keys, so
 * either class reads the same object.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc.style

import com.google.gson.annotations.SerializedName

data class ValueStyleDto(
        @SerializedName("imageUrl")
        var imageUrl: String?,
        @SerializedName("smallImageUrl")
        var smallImageUrl: String?,
        @SerializedName("advantages")
        var advantages: List<AdvantagesStyleDto>?
)
