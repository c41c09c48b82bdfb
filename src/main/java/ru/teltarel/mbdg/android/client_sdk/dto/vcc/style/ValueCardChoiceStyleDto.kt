/*
 * Gson binds this mutable holder from JSON: full and small image URLs plus an advantages list, all
 * nullable.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc.style

import com.google.gson.annotations.SerializedName

data class ValueCardChoiceStyleDto(
        @SerializedName("imageUrl")
        var imageUrl: String?,
        @SerializedName("smallImageUrl")
        var smallImageUrl: String?,
        @SerializedName("advantages")
        var advantages: List<AdvantagesStyleDto>?
)
