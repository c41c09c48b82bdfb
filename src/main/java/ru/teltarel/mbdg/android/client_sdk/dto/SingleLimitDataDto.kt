package ru.teltarel.mbdg.android.client_sdk.dto

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Like CustomerLimitDataDto, but it has no rubles amount and adds isTotal. isTotal is null when
 * absent, so null and false differ. Unknown enum names read as null.
 */
data class SingleLimitDataDto(
    /** Доступный остаток */
    @SerializedName("availableLimitAmount") val availableLimitAmount: BigDecimal?,
    /** Код валюты */
    @SerializedName("currencyCode") val currencyCode: String?,
    /** Тип операции */
    @SerializedName("operationType") val operationType: OperationType?,
    /** Флаг {@code total} показывет, что лимит задан на всю исходную сумму, а не разбит внутри по правилам */
    @SerializedName("isTotal") val isTotal: Boolean?,
    /** Канал операции */
    @SerializedName("channel") val channel: Channel?,
    /** Тип подтверждения */
    @SerializedName("confirmationMethod") val confirmationMethod: ConfirmationMethodType?,
    /** Тип лимита */
    @SerializedName("limitType") val limitType: LimitType?
)
