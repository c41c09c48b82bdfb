/*
 * Per-splash style: an id and a background color, both kept as optional strings.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.splash.style

import com.google.gson.annotations.SerializedName

data class SplashStyleDto(
    // id стиля
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("backgroundColor")
    var backgroundColor: String? = null
)
