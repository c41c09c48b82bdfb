/*
 * Wraps the reply to creating a withdraw issue, whose data gives the issue id, account, allowed
 * sum range and condition link.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.saving.pelnora

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class CreateWithdrawIssueResultDto(
    @SerializedName("result")
    var result: ResultDto?,
    @SerializedName("data")
    var `data`: WithdrawIssueDto?
)
