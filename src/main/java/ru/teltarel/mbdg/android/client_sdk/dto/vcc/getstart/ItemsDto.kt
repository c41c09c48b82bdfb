/*
 * Gson maps a JSON object's value and caption keys here; either may be null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc.getstart

import com.google.gson.annotations.SerializedName

data class ItemsDto(
    @SerializedName("value")
    val value: String?,
    @SerializedName("caption")
    val caption: String?
)
