package ru.teltarel.mbdg.android.client_sdk.dto.instantpay

import com.google.gson.annotations.JsonAdapter

import ru.teltarel.mbdg.android.client_sdk.dto.ErrorResultDto
import ru.teltarel.mbdg.android.client_sdk.dto.deserializer.PostDataResultDeserializer

/**
 * Модель ошибочного ответа от сервера на запрос на оплату по телефону
 */
@JsonAdapter(PostDataResultDeserializer::class)
data class PostDataErrorDto(
    /**
     * Данные ответа от сервера
     */
    val result: PostDataResultDto?,

    /**
     * Данные возникшей ошибки
     */
    val error: ErrorResultDto?
)
