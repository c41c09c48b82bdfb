package ru.teltarel.mbdg.android.client_sdk.dto.deposit

import com.google.gson.annotations.SerializedName

/**
 * Deposit execution.
 */
data class DepositExecuteBodyDto(
    @SerializedName("authorizeCode")   val authorizeCode: String?,
    @SerializedName("authorizeId") val authorizeId: String?,
    @SerializedName("authorizeMethod") val authorizeMethod: String
)
