/*
 * Wraps a refresh token string stored under the JSON key value.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.auth

import com.google.gson.annotations.SerializedName

data class OAuth2RefreshTokenDto(
    @field:SerializedName("value")
    var value: String? = null
)
