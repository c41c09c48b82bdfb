/*
 * One key and value pair of extra authorization info, both nullable strings.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc

import com.google.gson.annotations.SerializedName

data class AdditionalAuthInfoDto(
    @SerializedName("key")
    val key: String?,
    @SerializedName("value")
    val value: String?,
)
