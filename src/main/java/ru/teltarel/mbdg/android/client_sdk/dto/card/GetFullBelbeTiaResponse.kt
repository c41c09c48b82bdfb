/*
 * Carries the CVV, full card number and holder name plus an authorization block. Each is mapped
 * from its JSON key and is null when absent.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.card

import com.google.gson.annotations.SerializedName

data class GetFullBelbeTiaResponse(
        @SerializedName(value = "cvv")
        var cvv: String? = null,
        @SerializedName(value = "fullCardNumber")
        var fullCardNumber: String? = null,
        @SerializedName(value = "cardHolder")
        var cardHolder: String? = null,
        @SerializedName(value = "authorization")
        var authorization: AuthorizationResponse? = null
)
