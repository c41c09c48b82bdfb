/*
 * Holds a link target as four raw nullable strings, where method and point can be mapped to enums
 * through their fromName lookups.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.billboard

import com.google.gson.annotations.SerializedName

data class LinkDescriptionDto(
    @SerializedName("href") var href: String? = null,
    @SerializedName("rel") var rel: String? = null,
    @SerializedName("method") var method: String? = null,
    @SerializedName("point") var point: String? = null
)
