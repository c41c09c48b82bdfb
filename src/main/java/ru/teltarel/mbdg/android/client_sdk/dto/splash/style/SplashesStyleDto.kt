/*
 * Lists of splash styles and element styles from the style response.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.splash.style

import com.google.gson.annotations.SerializedName

/**
 * The elementStyleStyles property is filled from the JSON key "elementStyles", not from its own
 * name.
 */
data class SplashesStyleDto(
        @SerializedName("splashStyles")
        var splashStyles: List<SplashStyleDto>? = null,
        @SerializedName("elementStyles")
        var elementStyleStyles: List<ElementStyleDto>? = null
)
