/*
 * Holds the converted result plus the issue payload, which is null when the DTO had none.
 */
package app.pelnora.model2

import app.pelnora.result.CancelIssueResult

data class CreateIssuePelnoRaResultModel(
    val result: CancelIssueResult,
    val data: PelnoRaIssueModel?
)
