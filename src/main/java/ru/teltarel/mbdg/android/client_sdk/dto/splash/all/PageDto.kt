/*
 * One splash page: orderPage, which is 0 when the key is absent, and its elements, which may be
 * null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.splash.all

import com.google.gson.annotations.SerializedName

data class PageDto(
    @SerializedName("orderPage")
    var orderPage: Int = 0,
    @SerializedName("elements")
    var elements: List<AllElementDto>? = null
)
