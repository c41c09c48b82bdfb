/*
 * A single pair of key and value strings, used as one entry of AuthorizationDto.info.
 */
package ru.teltarel.mbdg.android.client_sdk.dto

import com.google.gson.annotations.SerializedName

data class AuthorizationInfoDto(
    @SerializedName("key")
    var key: String? = null,
    @SerializedName("value")
    var value: String? = null
)
