/*
 * Carries the amount for executing a withdraw.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.saving.pelnora

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

/**
 * sum is a non-null val, so an amount must be given when this is built.
 */
data class WithdrawIssueExecDataDto(
    @SerializedName("sum")
    val sum: BigDecimal
)
