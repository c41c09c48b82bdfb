/*
 * Holds a deeplink payload: one nullable link description that Gson reads from the "link" key.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.deeplink

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.billboard.LinkDescriptionDto

data class DeeplinkLinkDto(
    @SerializedName("link")
    var link: LinkDescriptionDto?
)
