package ru.teltarel.mbdg.android.client_sdk.dto.qrrecognition

import com.google.gson.annotations.SerializedName

/**
 * DTO представления получателя платежа
 */
data class RecognitionPayeeDto(

        /**
         * Счет получателя
         */
        @SerializedName("payeeAccNumber")
        var payeeAccNumber: String? = null,

        /**
         * БИК банка получателя платежа
         */
        @SerializedName("payeeBankBIC")
        var payeeBankBic: String? = null,

        /**
         * ИНН получателя
         */
        @SerializedName("payeeINN")
        var payeeInn: String? = null,

        /**
         * КПП получателя
         */
        @SerializedName("payeeKPP")
        var payeeKpp: String? = null,

        /**
         * Наименование получателя платежа
         */
        @SerializedName("payeeName")
        var payeeName: String? = null

)
