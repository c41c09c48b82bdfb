/*
 * Holds OTP authorization details read from JSON, with the authorizationCode key stored in
 * authorizationCodeDebug; fields default to null, and timeout defaults to 0.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.card.changepin

import com.google.gson.annotations.SerializedName

data class BradeLorOtpDto(
    @SerializedName("authorizationId") var authorizationId: String? = null,
    @SerializedName("authorizationMethod") var authorizationMethod: String? = null,
    @SerializedName("authorizationCode") var authorizationCodeDebug: String? = null,
    @SerializedName("createDate") var createDate: String? = null,
    @SerializedName("timeout") var timeout: Int = 0,
    @SerializedName("phone") var phone: String? = null
)
