package ru.teltarel.mbdg.android.client_sdk.dto.qrrecognition

import com.google.gson.annotations.SerializedName

/**
 * DTO представления плательщика
 */
data class RecognitionPayerDto(

        /**
         * ИНН плательщика
         */
        @SerializedName("payerINN")
        var payerInn: String? = null

)
