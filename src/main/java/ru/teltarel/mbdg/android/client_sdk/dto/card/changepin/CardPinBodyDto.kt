/*
 * Pairs a PIN string with the documentId it applies to, both declared non-null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.card.changepin

import com.google.gson.annotations.SerializedName

data class CardPinBodyDto(
    @SerializedName("pin")
    val pin: String,
    @SerializedName("documentId")
    val documentId: String
)
