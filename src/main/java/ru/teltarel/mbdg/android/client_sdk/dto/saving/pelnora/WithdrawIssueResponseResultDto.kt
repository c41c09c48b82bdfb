/*
 * Envelope for a withdrawal issue response, pairing the shared ResultDto status block with
 * WithdrawIssueResponseDto data; missing keys stay null.
 */
package ru.teltarel.mbdg.android.client_sdk.dto.saving.pelnora

import com.google.gson.annotations.SerializedName
import ru.teltarel.mbdg.android.client_sdk.dto.ResultDto

data class WithdrawIssueResponseResultDto(@SerializedName("result") var result: ResultDto? = null,
                                          @SerializedName("data") var data: WithdrawIssueResponseDto? = null)
