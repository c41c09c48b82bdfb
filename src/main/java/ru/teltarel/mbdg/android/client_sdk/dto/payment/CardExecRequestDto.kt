/*
 * Request body for executing a card payment, carrying the authorization id, method and code; any
 * field left unset is null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.payment

import com.google.gson.annotations.SerializedName

data class CardExecRequestDto(
    @SerializedName("authorizeId")
    val authorizeId: String? = null,
    @SerializedName("authorizeMethod")
    val authorizeMethod: String? = null,
    @SerializedName("authorizeCode")
    val authorizeCode: String? = null
)
