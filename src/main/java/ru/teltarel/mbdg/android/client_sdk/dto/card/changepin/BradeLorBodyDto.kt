/*
 * Pairs the PIN payload, sent as "body", with OTP data, sent as "authorization"; both may be null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.card.changepin

import com.google.gson.annotations.SerializedName

data class BradeLorBodyDto(
    @SerializedName("body")
    val pinBody: CardPinBodyDto?,
    @SerializedName("authorization")
    val otpBody: CardPinOtpBodyDto?
)
