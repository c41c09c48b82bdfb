/*
 * Request body that executes a credit pay operation, sending the authorization method, its id and
 * the authorizationCode, each under its own key.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.creditpay

import com.google.gson.annotations.SerializedName

data class CreditPayExecutedRequestDto(
    @SerializedName("authorizationMethod") val authorizationMethod: String? = null,
    @SerializedName("authorizationId") val authorizationId: String? = null,
    @SerializedName("authorizationCode") val authorizationCode: String? = null
)
