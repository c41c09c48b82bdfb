/*
 * Wraps the reply to creating a PelnoRa issue: a result object plus the new issue id and repayment
 * account code.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.saving.pelnora

import com.google.gson.annotations.SerializedName

import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class CreateIssuePelnoRaResultDto(
        @SerializedName("result") var result: ResultDto?,
        @SerializedName("data") var `data`: PelnoRaIssueDto?
)
