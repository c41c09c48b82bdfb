package app.mobile.client.android.userstories.authorized.payments.credit

import app.finance.model.Credit
import app.mobile.client.android.userstories.authorized.payments.credit.model.PayeeData

/** Starts a credit's repayment the way the bank named for it. */
interface CreditPayInteractor {
    /** A transfer from another bank by the payee's requisites. */
    suspend fun startOtherBankTransfer(credit: Credit, payee: PayeeData)

    /** A transfer within this bank by the payee's requisites. */
    suspend fun startRbdTransfer(credit: Credit, payee: PayeeData)

    /** A transfer from the own account the direct debit takes the payments from. */
    suspend fun startInternalTransfer(payee: PayeeData, credit: Credit)

    /** The direct debit's settings of the credit with [accountCode]. */
    suspend fun autorepayment(accountCode: String)
}
