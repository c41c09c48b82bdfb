/*
 * Describes a credit pay authorization by its authorizationId, createTime, method and a list of
 * key-value info entries.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.creditpay

import com.google.gson.annotations.SerializedName

/**
 * Unlike the other fields, timeout is a non-null Int that defaults to 0.
 */
data class CreditPayAuthorizationDto(
    @SerializedName("authorizationId") val authorizationId: String? = null,
    @SerializedName("createTime") val createTime: String? = null,
    @SerializedName("timeout") val timeout: Int = 0,
    @SerializedName("method") val method: String? = null,
    @SerializedName("info") val info: List<CreditPayAuthorizationInfoDto>? = null
)
