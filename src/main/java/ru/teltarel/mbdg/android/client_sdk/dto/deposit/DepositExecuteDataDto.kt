/*
 * Deposit execution payload. It holds the BigDecimal amount, its currency, the resulting state and
 * update time, plus nullable nested authorization details.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.deposit

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

data class DepositExecuteDataDto(
    @SerializedName("amount") var amount: BigDecimal?,
    @SerializedName("authorize") var authorize: DepositExecuteAuthDto?,
    @SerializedName("currency") var currency: String?,
    @SerializedName("state") var state: String?,
    @SerializedName("updateDate") var updateDate: String?
)
