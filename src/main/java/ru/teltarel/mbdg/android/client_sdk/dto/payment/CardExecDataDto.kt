/*
 * Carries a card payment's execution result: amount, currency, payment id, state with its info
 * text, update time, and any authorization step.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.payment

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

/**
 * BigDecimal keeps JSON amounts exact, and every field may be null.
 */
data class CardExecDataDto(
    @SerializedName("amount")
    var amount: BigDecimal? = null,
    @SerializedName("authorize")
    var authorize: CardAuthorizationDto? = null,
    @SerializedName("currency")
    var currency: String? = null,
    @SerializedName("paymentId")
    var paymentId: String? = null,
    @SerializedName("state")
    var state: PayDataState? = null,
    @SerializedName("stateInfo")
    var stateInfo: String? = null,
    @SerializedName("updateDate")
    var updateDate: String? = null
)
