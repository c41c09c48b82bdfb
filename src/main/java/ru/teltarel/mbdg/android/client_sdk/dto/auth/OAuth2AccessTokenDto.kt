/*
 * Maps the OAuth2 token reply keys, some in snake_case, onto Kotlin fields. Because every
 * parameter has a default, a missing expires_in reads as 0 rather than null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.auth

import com.google.gson.annotations.SerializedName

data class OAuth2AccessTokenDto(
    @field:SerializedName("expires_in")
    var expiresIn: Long = 0,
    @field:SerializedName("access_token")
    var access_token: String? = null,
    @field:SerializedName("refresh_token")
    var refreshToken: String? = null,
    @field:SerializedName("token_type")
    var tokenType: String? = null,
    @field:SerializedName("scope")
    var scope: String? = null
)
