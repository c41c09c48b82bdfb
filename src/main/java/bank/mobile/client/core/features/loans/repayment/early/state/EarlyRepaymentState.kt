package bank.mobile.client.core.features.loans.repayment.early.state

import bank.mobile.client.core.features.loans.repayment.early.model.RepaymentSource

/** The account chosen to pay an early repayment from: none yet, or the one at [index] of the choices. */
sealed class EarlyRepaymentState {
    object Initial : EarlyRepaymentState()
    data class Selected(val source: RepaymentSource, val index: Int) : EarlyRepaymentState()
}
