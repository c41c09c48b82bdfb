package ru.teltarel.mbdg.android.client_sdk.dto.instantpay

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

/**
 * Информация о сохранении данных о платеже
 */
data class ExecDataResponseDto(

    // Идентификатор платежа
    @SerializedName("paymentId")
    var paymentId: String? = null,

    // Сумма
    @SerializedName("amount")
    var amount: BigDecimal? = null,

    // Валюта
    @SerializedName("currency")
    var currency: String? = null,

    // Данные авторизации
    @SerializedName("authorize")
    var authorize: InstantAuthorizationDto? = null,

    // Статус операции
    @SerializedName("state")
    var state: DataState? = null,

    // Информация о статусе
    @SerializedName("stateInfo")
    var stateInfo: String? = null,

    // Дата обновления статуса
    @SerializedName("updateDate")
    var updateDate: String? = null
)
