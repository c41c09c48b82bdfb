/*
 * Carries the order id, card number and card picture URL; each stays null when the JSON lacks it.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.vcc

import com.google.gson.annotations.SerializedName

data class VirtualCreditCardIssueStatusDto(
        @SerializedName("orderId") var orderId: String? = null,
        @SerializedName("cardNumber") var cardNumber: String? = null,
        @SerializedName("cardPictureURL") var cardPictureURL: String? = null
)
