/*
 * Card identifier and payment system; both stay null when absent from JSON.
 */
package app.googlepay.api.dto

import com.google.gson.annotations.SerializedName

data class GooglePayCardDto(
    @SerializedName("cardId")
    var cardId: String? = null,
    @SerializedName("cardPaymentSystem")
    var cardPaymentSystem: String? = null
)
