/*
 * Pairs a result status with the OAuth2 token payload; both are nullable, so a reply missing
 * either key still parses.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.auth

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class AuthTokenDataResultDto(
    @field:SerializedName("result")
    var result: ResultDto? = null,
    @field:SerializedName("data")
    var data: OAuth2AccessTokenDto? = null
)
