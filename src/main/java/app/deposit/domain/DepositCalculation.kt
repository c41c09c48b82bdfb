package app.deposit.domain

import app.Source
import app.claim.model.ClaimModel
import app.deposit.model.DepositIssueData
import app.deposit.model.DepositIssueExecData
import app.deposit.model.DepositIssueResponse
import app.deposit.model.DepositIssueResponseError
import app.deposit.model2.DfoModel

/** The confirmation step of opening a deposit. */
interface DepositCalculation {

    /** Sends the chosen terms to the issue, executes it and builds what the result screen shows. */
    interface Interactor {

        suspend fun sendIssueData(id: String, data: DepositIssueData): DepositIssueResponseError

        suspend fun executeIssue(id: String, data: DepositIssueExecData): DepositIssueResponseError

        fun buildClaim(source: Source, data: DepositIssueResponse, confirm: DfoModel): ClaimModel
    }
}
