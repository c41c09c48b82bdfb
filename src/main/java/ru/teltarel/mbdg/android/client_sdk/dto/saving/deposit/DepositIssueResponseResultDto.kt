/*
 * Envelope joining a CalcResultDto status block with DepositIssueResponseDto data, the same
 * result/data shape that CalculationResultDto uses.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.saving.deposit

import com.google.gson.annotations.SerializedName

data class DepositIssueResponseResultDto(@SerializedName("result") var result: CalcResultDto? = null,
                                         @SerializedName("data") var data: DepositIssueResponseDto? = null)
