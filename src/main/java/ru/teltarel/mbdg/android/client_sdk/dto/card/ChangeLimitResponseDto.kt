/*
 * Server echo of a changed card limit: the card, the operation and limit kind, the amount, and its
 * currency code.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.card

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class ChangeLimitResponseDto(
    @SerializedName("cardId")
    var cardId: String? = null,
    @SerializedName("operationType")
    var operationType: CardLimitOperationType? = null,
    @SerializedName("limitType")
    var limitType: CardLimitType? = null,
    @SerializedName("limitAmount")
    var limitAmount: BigDecimal? = null,
    @SerializedName("currencyCode")
    var currencyCode: String? = null
)
