package ru.teltarel.mbdg.android.client_sdk.dto.card.changepin

import com.google.gson.annotations.SerializedName

/**
 * These keys match the authorization fields read into BradeLorOtpDto.
 */
data class CardPinOtpBodyDto(
    @SerializedName("authorizationId")
    val authorizationId: String,
    @SerializedName("authorizationMethod")
    val authorizationMethod: String,
    @SerializedName("authorizationCode")
    val authorizationCode: String
)
