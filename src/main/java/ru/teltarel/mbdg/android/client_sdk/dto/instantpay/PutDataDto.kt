package ru.teltarel.mbdg.android.client_sdk.dto.instantpay

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

/**
 * Same fields as PostDataDto but without payType and source. The different declaration order only
 * changes the field order in the JSON, not the keys.
 */
data class PutDataDto(

    /**
     * Ид счета получателя
     */
    @SerializedName("awid")
    val awid: String,

    /**
     * Код счета отправителя
     */
    @SerializedName("payerAccountCode")
    val payerAccountCode: String,

    /**
     * Номер телефона получателя
     */
    @SerializedName("payeePhoneNumber")
    val payeePhoneNumber: String,

    /**
     * БИК банка получателя
     */
    @SerializedName("bic")
    val bic: String,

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
     * Текст комментария
     */
    @SerializedName("purpose")
    val purpose: String?
)
