/*
 * Holds the converted result plus the withdraw-issue payload, which is null when the DTO had none.
 */
package app.pelnora.model2

import app.pelnora.result.CancelIssueResult

data class CreateWithdrawIssueResultModel(
    val result: CancelIssueResult,
    val data: WithdrawIssueModel?
)
