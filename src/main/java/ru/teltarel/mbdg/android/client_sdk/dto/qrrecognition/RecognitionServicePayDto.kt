package ru.teltarel.mbdg.android.client_sdk.dto.qrrecognition

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

/**
 * DTO представления операции оплаты услуг по QR
 */
data class RecognitionServicePayDto(

        /**
         * Сумма оплаты
         */
        @SerializedName("amount")
        var amount: BigDecimal? = null,

        /**
         * Валюта оплаты
         */
        @SerializedName("currency")
        var currency: String? = null,

        /**
         * Данные счета на оплату
         */
        @SerializedName("invoice")
        var invoice: RecognitionInvoiceDto? = null,

        /**
         * Продукт
         */
        @SerializedName("product")
        var product: RecognitionProductDto? = null

)
