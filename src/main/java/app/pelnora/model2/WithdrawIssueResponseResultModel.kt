/*
 * Has the same shape as PelnoRaResponseResultModel: a converted result plus a payload that is null
 * when absent.
 */
package app.pelnora.model2

import app.pelnora.result.CancelIssueResult

data class WithdrawIssueResponseResultModel(
    val result: CancelIssueResult,
    val data: WithdrawIssueResponseModel?
)
