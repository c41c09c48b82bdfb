/*
 * Status of a card-issue order: the order id, the resulting card number and its picture URL. Each
 * is null when absent.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.card

import com.google.gson.annotations.SerializedName

data class DigitalCardIssueStatusDto(
    @SerializedName("orderId") var orderId: String? = null,
    @SerializedName("cardNumber") var cardNumber: String? = null,
    @SerializedName("cardPictureURL") var cardPictureURL: String? = null
)
