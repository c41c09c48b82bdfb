/*
 * Request body for changing a card limit. Every field is non-null, so callers must supply the
 * operation, limit type, amount and currency.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.card

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class ChangeLimitsRequestDto(
    @SerializedName("operationType")
    val operationType: CardLimitOperationType,
    @SerializedName("limitType")
    val limitType: CardLimitType,
    @SerializedName("limitAmount")
    val limitAmount: BigDecimal,
    @SerializedName("currencyCode")
    val currencyCode: String
)
