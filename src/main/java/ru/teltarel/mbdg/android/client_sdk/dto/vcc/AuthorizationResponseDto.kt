/*
 * Describes an authorization as Gson reads it: id, creation time, method and a list of extra key
 * and value entries.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc

import com.google.gson.annotations.SerializedName

/**
 * timeout is a non-null Long, so a missing JSON key leaves it at 0.
 */
data class AuthorizationResponseDto(
    @SerializedName("authorizationId")
    val authorizationId: String?,
    @SerializedName("createTime")
    val createTime: String?,
    @SerializedName("timeout")
    val timeout: Long,
    @SerializedName("method")
    val method: String?,
    @SerializedName("info")
    val info: List<AdditionalAuthInfoDto>?,
)
