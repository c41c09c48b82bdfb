/*
 * Holds otp details for an authorization: the code, the phone, and a timeout that stays 0 when the
 * JSON omits it.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.payment

import com.google.gson.annotations.SerializedName

data class CardOtpDto(
    @SerializedName("code")
    var code: String? = null,
    @SerializedName("phone")
    var phone: String? = null,
    @SerializedName("timeout")
    var timeout: Long = 0
)
