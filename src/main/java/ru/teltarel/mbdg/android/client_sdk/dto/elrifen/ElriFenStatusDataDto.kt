package ru.teltarel.mbdg.android.client_sdk.dto.elrifen

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, giving a no-arg constructor, so a missing "isTeltarel" reads as
 * false.
 */
data class ElriFenStatusDataDto(
    @SerializedName("isTeltarel") var isTeltarel: Boolean = false,
    @SerializedName("currentDefaultBank") var currentDefaultBank: String? = null
)
