/*
 * Carries the authorization id, code and method for an execution; only the method is non-null, and
 * it is sent as a plain string.
 */
package ru.teltarel.mbdg.android.client_sdk.dto

import com.google.gson.annotations.SerializedName

data class ClientAccountExecRequestDto(
    @SerializedName("authorizeId")
    val authorizeId: String?,
    @SerializedName("authorizeCode")
    val authorizeCode: String?,
    @SerializedName("authorizeMethod")
    val authorizeMethod: String
)
