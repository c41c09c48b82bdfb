package deposit.domain

import app.deposit.model.CalculationBody
import app.deposit.model.CalculationError
import app.deposit.model.DepositIssueData
import app.deposit.model.DepositIssueExecData
import app.deposit.model.DepositIssueResponseError
import app.deposit.model.PreconditionBody
import app.deposit.model.PreconditionFormError

/** The bank's deposit-opening calls: conditions, revenue, the issue's data and its execution. */
interface DepositRepository {

    suspend fun calculation(body: CalculationBody): CalculationError

    suspend fun executed(id: String, data: DepositIssueExecData): DepositIssueResponseError

    suspend fun precondition(body: PreconditionBody): PreconditionFormError

    suspend fun updateIssue(id: String, data: DepositIssueData): DepositIssueResponseError
}
