package ru.teltarel.mbdg.android.client_sdk.dto.finance

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * The client's balance in one currency: total, own funds, credit line, savings and the current
 * expenses.
 */
data class BalanceDto(
    @SerializedName("currency") var currency: String? = null,
    @SerializedName("totalAmount") var totalAmount: BigDecimal? = null,
    @SerializedName("ownAmount") var ownAmount: BigDecimal? = null,
    @SerializedName("creditLine") var creditLine: BigDecimal? = null,
    @SerializedName("savingsAmount") var savingsAmount: BigDecimal? = null,
    @SerializedName("currentExpenses") var currentExpenses: BigDecimal? = null
)
