package ru.teltarel.mbdg.android.client_sdk.dto.qrrecognition

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

/**
 * DTO представления операции перевода частному лицу по QR
 */
data class RecognitionPrivatePaymentDto(

        /**
         * Сумма перевода
         */
        @SerializedName("amount")
        var amount: BigDecimal? = null,

        /**
         * Валюта перевода
         */
        @SerializedName("currency")
        var currency: String? = null,

        /**
         * Сведения о получателе
         */
        @SerializedName("payee")
        var payee: RecognitionPayeeDto? = null,

        /**
         * Сведения о плательщике
         */
        @SerializedName("payer")
        var payer: RecognitionPayerDto? = null,

        /**
         * Текст с информацией о целях платежа (сообщение)
         */
        @SerializedName("purpose")
        var purpose: String? = null

)
