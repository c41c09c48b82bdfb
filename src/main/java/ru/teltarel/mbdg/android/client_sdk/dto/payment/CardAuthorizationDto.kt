/*
 * Models one card authorization record for Gson: its id, creation time, method, and the otp and
 * tds detail objects.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.payment

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.CardAuthorizationMethodDto

/**
 * Every field defaults to null, so JSON keys that are missing stay null.
 */
data class CardAuthorizationDto(
    @SerializedName("authorizationId")
    var authorizationId: String? = null,
    @SerializedName("createTime")
    var createTime: String? = null,
    @SerializedName("method")
    var method: CardAuthorizationMethodDto? = null,
    @SerializedName("otp")
    var otp: CardOtpDto? = null,
    @SerializedName("tds")
    var tds: CardTdsDto? = null
)
