/*
 * Describes the outcome of a withdraw or close request: issue id, sum, repayment account and a
 * PelnoRaState.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.saving.pelnora

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

/**
 * state is nullable, so an absent or unrecognized value arrives as null, not NONE.
 */
data class WithdrawIssueResponseDto(
    @SerializedName("issueId")
    var issueId: String?,
    @SerializedName("sum")
    var sum: BigDecimal?,
    @SerializedName("repaymentAccountCode")
    var repaymentAccountCode: String?,
    @SerializedName("state")
    var state: PelnoRaState?
)
