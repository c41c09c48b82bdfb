package ru.teltarel.mbdg.android.client_sdk.dto.qrrecognition

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

/**
 * DTO представления ответа от сервиса распознавания данных по QR
 */
data class RecognitionResponseDto(

        /**
         * Данные операции
         */
        @SerializedName("data")
        var data: RecognitionDataDto? = null,

        /**
         * Результат обработки запроса
         */
        @SerializedName("result")
        var result: ResultDto? = null

)
