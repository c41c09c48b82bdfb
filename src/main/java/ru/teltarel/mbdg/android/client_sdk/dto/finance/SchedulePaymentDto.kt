/*
 * Models one repayment-schedule entry: its date as a raw string plus full, principal, interest and
 * repayment amounts as nullable BigDecimals.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.finance

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

data class SchedulePaymentDto (
    @SerializedName("paymentDate") var paymentDate: String? = null,
    @SerializedName("fullAmount") var fullAmount: BigDecimal? = null,
    @SerializedName("principalAmount") var principalAmount: BigDecimal? = null,
    @SerializedName("interestAmount") var interestAmount: BigDecimal? = null,
    @SerializedName("repaymentAmount") var repaymentAmount: BigDecimal? = null
)
