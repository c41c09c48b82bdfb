/*
 * One splash from the list response, holding its pages plus its id, order and style id.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.splash.all

import com.google.gson.annotations.SerializedName

/**
 * Start and end times stay unparsed strings, and orderSplash falls back to 0 when the key is
 * missing.
 */
data class SplashDto(
    @SerializedName("splashId")
    var splashId: String? = null,
    @SerializedName("orderSplash")
    var orderSplash: Int = 0,
    @SerializedName("splashStyleId")
    var splashStyleId: String? = null,
    @SerializedName("startDateTime")
    var startDateTime: String? = null,
    @SerializedName("endDateTime")
    var endDateTime: String? = null,
    @SerializedName("pages")
    var pages: List<PageDto>? = null
)
