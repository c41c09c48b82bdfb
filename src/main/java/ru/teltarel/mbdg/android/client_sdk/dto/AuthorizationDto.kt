/*
 * Describes one authorization by its id, method, timeout, creation time as a string and a list of
 * key/value info entries.
 */
package ru.teltarel.mbdg.android.client_sdk.dto

import com.google.gson.annotations.SerializedName

data class AuthorizationDto(
    @SerializedName("authorizationId")
    var authorizationId: String? = null,
    @SerializedName("method")
    var method: CardAuthorizationMethodDto? = null,
    @SerializedName("timeout")
    var timeout: Int? = null,
    @SerializedName("info")
    var info: List<AuthorizationInfoDto>? = null,
    @SerializedName("createTime")
    var createTime: String? = null
)
