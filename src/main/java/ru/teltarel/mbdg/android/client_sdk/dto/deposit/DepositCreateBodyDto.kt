package ru.teltarel.mbdg.android.client_sdk.dto.deposit

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

/**
 * Deposit creation.
 */
data class DepositCreateBodyDto (
    @SerializedName("amount")     val amount: BigDecimal,
    @SerializedName("currency")   val currency: String,
    @SerializedName("payeeAccCode") val payeeAccCode: String, //Код-идентификатор получаемого счета
    @SerializedName("payerAccCode") val payerAccCode: String  //Код-идентификатор отправляемого счета
)
