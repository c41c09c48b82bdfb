/*
 * Describes a withdraw issue before it runs: the issue id, the repayment account, the allowed sum
 * range and a condition link.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.saving.pelnora

import com.google.gson.annotations.SerializedName

import java.math.BigDecimal

/**
 * minSum and maxSum are BigDecimal and may each be null when the reply omits them.
 */
data class WithdrawIssueDto(
    @SerializedName("issueId")
    var issueId: String?,
    @SerializedName("repaymentAccountCode")
    var repaymentAccountCode: String?,
    @SerializedName("minSum")
    var minSum: BigDecimal?,
    @SerializedName("maxSum")
    var maxSum: BigDecimal?,
    @SerializedName("conditionLink")
    var conditionLink: String?
)
