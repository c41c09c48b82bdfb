/*
 * Carries the card's CVV, full number, holder name and an authorization object parsed from JSON;
 * each field stays null when its key is absent.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc

import com.google.gson.annotations.SerializedName

data class GetFullBelbeTiaResponseDto(
        @SerializedName("cvv") var cvv: String? = null,
        @SerializedName("fullCardNumber") var fullCardNumber: String? = null,
        @SerializedName("cardHolder") var cardHolder: String? = null,
        @SerializedName("authorization") var authorization: AuthorizationResponseDto? = null
)
