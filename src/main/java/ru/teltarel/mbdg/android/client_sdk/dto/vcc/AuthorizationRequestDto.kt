/*
 * Holds an authorization method, id and code as nullable strings that Gson reads and writes under
 * JSON keys with the same names.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc

import com.google.gson.annotations.SerializedName

data class AuthorizationRequestDto(
    @SerializedName("authorizationMethod")
    val authorizationMethod: String?,
    @SerializedName("authorizationId")
    val authorizationId: String?,
    @SerializedName("authorizationCode")
    val authorizationCode: String?,
)
