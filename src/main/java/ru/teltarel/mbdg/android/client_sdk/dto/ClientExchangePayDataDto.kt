/*
 * Describes one currency exchange between a payer account and a payee account, as Gson reads it
 * from JSON.
 */
package ru.teltarel.mbdg.android.client_sdk.dto

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

/**
 * The sold amount goes with the payer account currency, the bought amount with the payee account
 * currency, and the rate comes with its own UID. State reuses ClientAccountPayState. Every
 * property is nullable, so any key absent from the JSON stays null.
 */
data class ClientExchangePayDataDto(
    @SerializedName("payerAccName")
    val payerAccName: String?,
    @SerializedName("payerAccCode")
    val payerAccCode: String?,
    @SerializedName("payerBranch")
    val payerBranch: String?,
    @SerializedName("payerAccCurrency")
    val payerAccCurrency: String?,
    @SerializedName("payeeAccName")
    val payeeAccName: String?,
    @SerializedName("payeeAccCode")
    val payeeAccCode: String?,
    @SerializedName("payeeAccCurrency")
    val payeeAccCurrency: String?,
    @SerializedName("payeeBranch")
    val payeeBranch: String?,
    @SerializedName("amountSell")
    val amountSell: BigDecimal?,
    @SerializedName("amountBuy")
    val amountBuy: BigDecimal?,
    @SerializedName("currencyRate")
    val currencyRate: BigDecimal?,
    @SerializedName("currencyRateUID")
    val currencyRateUID: String?,
    @SerializedName("commissAmount")
    val commissAmount: BigDecimal?,
    @SerializedName("commissCurrency")
    val commissCurrency: String?,
    @SerializedName("state")
    val state: ClientAccountPayState?,
    @SerializedName("idempotenceKey")
    val idempotenceKey: String?,
    @SerializedName("createDate")
    val createDate: String?,
    @SerializedName("updateDate")
    val updateDate: String?
)
