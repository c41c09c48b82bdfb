package ru.teltarel.mbdg.android.client_sdk.dto.instantpay

import com.google.gson.annotations.JsonAdapter

import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.PhoneInfoResultDeserializer

/**
 * Модель ошибочного ответа от сервера на запрос проверки возможности перевода средств
 */
@JsonAdapter(PhoneInfoResultDeserializer::class)
data class PhoneInfoErrorDto(
    /**
     * Данные ответа от сервера
     */
    val result: PhoneInfoResultDto?,

    /**
     * Данные возникшей ошибки
     */
    val error: ErrorResultDto?
)
