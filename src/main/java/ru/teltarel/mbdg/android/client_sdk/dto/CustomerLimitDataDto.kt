package ru.teltarel.mbdg.android.client_sdk.dto

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Gson reads the amounts as BigDecimal, which keeps the exact decimal digits. An enum field is
 * null when the JSON holds a name no constant matches.
 */
data class CustomerLimitDataDto(
    /** Доступный остаток */
    @SerializedName("availableLimitAmount") val availableLimitAmount: BigDecimal?,
    /** Код валюты */
    @SerializedName("currencyCode") val currencyCode: String?,
    /** Доступный остаток в рублях */
    @SerializedName("availableLimitAmountRUR") val availableLimitAmountRUR: BigDecimal?,
    /** Тип операции */
    @SerializedName("operationType") val operationType: OperationType?,
    /** Канал операции */
    @SerializedName("channel") val channel: Channel?,
    /** Тип подтверждения */
    @SerializedName("confirmationMethod") val confirmationMethod: ConfirmationMethodType?,
    /** Тип лимита клиента */
    @SerializedName("limitType") val limitType: LimitType?
)
