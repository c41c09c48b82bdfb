/*
 * Request body carrying the authorization method, id and code for executing a payment; each is
 * nullable, so a caller may pass only some.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.fenbevik

import com.google.gson.annotations.SerializedName

data class ExecutePaymentRequestDto(

        @SerializedName("authorizationMethod")
        val authorizationMethod: String?
        ,@SerializedName("authorizationId")
        val authorizationId: String?
        ,@SerializedName("authorizationCode")
        val authorizationCode: String?
)
