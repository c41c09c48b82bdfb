/*
 * Wraps the splash list found under AllResponseDto.data, and the list may be null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.splash.all

import com.google.gson.annotations.SerializedName

data class SplashesDto(
    @SerializedName("splashes")
    var splashes: List<SplashDto>? = null
)
