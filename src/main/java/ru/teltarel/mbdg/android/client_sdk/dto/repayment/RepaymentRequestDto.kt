package ru.teltarel.mbdg.android.client_sdk.dto.repayment

import com.google.gson.annotations.SerializedName
import java.math.BigDecimal

/**
 * Body of an early repayment request: the loan, the account paid from and the amount (none for
 * a full repayment).
 */
data class RepaymentRequestDto(
    @SerializedName("contractId") val contractId: String?,
    @SerializedName("currency") val currency: String?,
    @SerializedName("accountId") val accountId: String?,
    @SerializedName("checkRequirement") val checkRequirement: Boolean,
    @SerializedName("amount") val amount: BigDecimal?,
    @SerializedName("fullQuit") val fullQuit: Boolean?
)
