package ru.teltarel.mbdg.android.client_sdk.dto.card

import com.google.gson.annotations.SerializedName

/**
 * The authorization a card requisites request asks for before answering: its id, method,
 * timing and the extra values (otp, phone) that come with it.
 */
data class AuthorizationResponse(
    @SerializedName("authorizationId") val authorizationId: String,
    @SerializedName("createTime") val createTime: String,
    @SerializedName("method") val method: String,
    @SerializedName("info") val additionalAuthInfo: List<AdditionalAuthInfo>,
    @SerializedName("timeout") val timeout: Long
)

/** One typed value of an authorization, such as "otp" or "phone". */
data class AdditionalAuthInfo(
    @SerializedName("type") val type: String?,
    @SerializedName("value") val value: String?
)
