/*
 * One card attribute held as a key, a display name and a value, each a nullable string.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc

import com.google.gson.annotations.SerializedName

data class CardDetailDto(
    @SerializedName("key")
    val key: String?,
    @SerializedName("name")
    val name: String?,
    @SerializedName("value")
    val value: String?,
)
