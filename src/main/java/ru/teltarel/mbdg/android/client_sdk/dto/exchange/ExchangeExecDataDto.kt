/*
 * Carries the outcome of an executed currency exchange: the payment id, sell and buy amounts with
 * their account currencies, authorization, execution state and update time.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.exchange

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

import ru.teltarel.mbdg.android.client_sdk.dto.AuthorizationDto
import ru.teltarel.mbdg.android.client_sdk.dto.ClientAccountExecStateDto

/**
 * Amounts are BigDecimal, so Gson reads the JSON numbers without binary floating-point rounding.
 * updateDate stays a raw string, so any date parsing falls to the caller.
 */
data class ExchangeExecDataDto(
    @SerializedName("paymentId")
    val paymentId: String?,

    @SerializedName("amountSell")
    val amountSell: BigDecimal?,

    @SerializedName("amountBuy")
    val amountBuy: BigDecimal?,

    @SerializedName("payerAccCurrency")
    val payerAccCurrency: String?,

    @SerializedName("payeeAccCurrency")
    val payeeAccCurrency: String?,

    @SerializedName("authorize")
    val authorize: AuthorizationDto?,

    @SerializedName("state")
    val state: ClientAccountExecStateDto?,

    @SerializedName("updateDate")
    val updateDate: String?
)
