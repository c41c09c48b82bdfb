package ru.teltarel.mbdg.android.client_sdk.dto.instantpay

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

/**
 * Информация о проведении операции
 */
data class PayDataResponseDto(

    // Идентификатор платежа
    @SerializedName("id")
    var id: String? = null,

    // Получатель операции
    @SerializedName("payeeName")
    var payeeName: String? = null,

    // Сумма платежа
    @SerializedName("amount")
    var amount: BigDecimal? = null,

    // Валюта платежа
    @SerializedName("currency")
    var currency: String? = null,

    // Сумма комиссии
    @SerializedName("commissAmount")
    var commissAmount: BigDecimal? = null,

    // Валюта комиссии
    @SerializedName("commissCurrency")
    var commissCurrency: String? = null,

    // Статус операции
    @SerializedName("state")
    var state: DataState? = null,

    // Описание статуса операции
    @SerializedName("stateInfo")
    var stateInfo: String? = null,

    // Ключ идемпотентности
    @SerializedName("idempotenceKey")
    var idempotenceKey: String? = null,

    // Дата и время создания операции
    @SerializedName("createDate")
    var createDate: String? = null,

    // Дата и время обновления операции
    @SerializedName("updateDate")
    var updateDate: String? = null
)
