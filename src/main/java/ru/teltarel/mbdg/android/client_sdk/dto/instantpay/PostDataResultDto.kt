package ru.teltarel.mbdg.android.client_sdk.dto.instantpay

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

/**
 * Значение поля "result" в ответе сервера на запрос на оплату по телефону
 */
data class PostDataResultDto(
    /**
     * Объект ошибки, в случае удачного запроса отсутствует
     */
    @SerializedName("result")
    var result: ResultDto?,
    /**
     * Данные ответа
     */
    @SerializedName("data")
    var data: PayDataResponseDto?
)
