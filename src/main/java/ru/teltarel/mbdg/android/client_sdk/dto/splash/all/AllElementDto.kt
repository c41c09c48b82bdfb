/*
 * Holds one page element as parsed by Gson, with its nested link data kept in LinkDescriptionDto.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.splash.all

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable with null defaults, so a JSON key missing from the response stays null
 * instead of failing.
 */
data class AllElementDto(
    @SerializedName("elementType")
    var elementType: String? = null,
    @SerializedName("elementStyleId")
    var elementStyleId: String? = null,
    @SerializedName("text")
    var text: String? = null,
    @SerializedName("imageUrl")
    var imageUrl: String? = null,
    @SerializedName("link")
    var link: LinkDescriptionDto? = null
)
