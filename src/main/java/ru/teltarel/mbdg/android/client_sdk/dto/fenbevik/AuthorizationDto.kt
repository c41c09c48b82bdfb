/*
 * Gson model of an authorization: its id, creation time kept as a raw string, a numeric timeout, a
 * method name and a list of extra key/value entries.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.fenbevik

import com.google.gson.annotations.SerializedName

data class AuthorizationDto(
    @SerializedName("authorizationId")
    val authorizationId: String?,
    @SerializedName("createTime")
    val createTime: String?,
    @SerializedName("timeout")
    val timeout: Int,
    @SerializedName("method")
    val method: String?,
    @SerializedName("info")
    val info: List<AdditionalAuthInfoDto>?,
)
