package ru.teltarel.mbdg.android.client_sdk.dto.instantpay

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

import ru.teltarel.mbdg.android.client_sdk.dto.Channel

/**
 * Gson writes amount as a JSON number that keeps the BigDecimal scale, so 100.50 stays 100.50
 * rather than 100.5. purpose is the only nullable field, and default Gson omits it when null.
 */
data class PostDataDto(

    /**
     * Тип операции
     */
    @SerializedName("payType")
    val payType: PayType,

    /**
     * Сумма к переводу
     */
    @SerializedName("amount")
    val amount: BigDecimal,

    /**
     * Валюта, в которой указана сумма для перевода
     */
    @SerializedName("currency")
    val currency: String,

    /**
     * БИК банка получателя
     */
    @SerializedName("bic")
    val bic: String,

    /**
     * Номер телефона получателя
     */
    @SerializedName("payeePhoneNumber")
    val payeePhoneNumber: String,

    /**
     * Код счета отправителя
     */
    @SerializedName("payerAccountCode")
    val payerAccountCode: String,

    /**
     * Источник операции
     */
    @SerializedName("source")
    val source: Channel,

    /**
     * Ид счета получателя
     */
    @SerializedName("awid")
    val awid: String,

    /**
     * Текст комментария
     */
    @SerializedName("purpose")
    val purpose: String?
)
