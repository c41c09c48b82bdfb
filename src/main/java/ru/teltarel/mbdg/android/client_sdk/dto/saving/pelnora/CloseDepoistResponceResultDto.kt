/*
 * Wraps the reply to closing a deposit: a result object plus a WithdrawIssueResponseDto carrying
 * the sum and state.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.saving.pelnora

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class CloseDepoistResponceResultDto(
    @SerializedName("result")
    var result: ResultDto?,
    @SerializedName("data")
    var data: WithdrawIssueResponseDto?
)
