/*
 * Describes an element's link as four optional strings, nested under AllElementDto.link.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.splash.all

import com.google.gson.annotations.SerializedName

/**
 * Values are kept as raw text, and nothing here checks them.
 */
data class LinkDescriptionDto(
    @SerializedName("href")
    var href: String? = null,
    @SerializedName("rel")
    var rel: String? = null,
    @SerializedName("method")
    var method: String? = null,
    @SerializedName("point")
    var point: String? = null
)
