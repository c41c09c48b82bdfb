package app.deposit.domain

import app.deposit.model.DepositIssueData
import app.deposit.model.DepositIssueExecData
import app.deposit.model2.DfoModel

/** Turns the confirmed deposit into the issue's data and its execution request. */
class DfoConfirmInteractor {

    fun getDfoUpdateIssue(confirm: DfoModel) = DepositIssueData(
        confirm.code, confirm.currency, confirm.termId, confirm.rate, confirm.amount,
        confirm.capitalization, confirm.repaymentAccount
    )

    /** The user agreed to the terms by confirming (the button's consent). */
    fun getDfoExecute(confirm: DfoModel) = DepositIssueExecData(confirm.button)
}
