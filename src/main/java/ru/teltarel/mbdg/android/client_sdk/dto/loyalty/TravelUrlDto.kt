/*
 * Holds a travel link from the JSON "url" key; an absent key leaves null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.loyalty

import com.google.gson.annotations.SerializedName

data class TravelUrlDto(
    @SerializedName("url")
    var url: String? = null
)
