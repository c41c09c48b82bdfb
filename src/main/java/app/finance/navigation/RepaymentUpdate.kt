/*
 * Reducer step that sets the repayment slot to a single loaded link item, copying all other state
 * fields.
 */
package app.finance.navigation

import app.finance.products.ui.model.LinkItem
import app.finance.navigation.state.CreditInfoState
import app.finance.navigation.state.RepaymentState

class RepaymentUpdate(private val repayment: LinkItem) : CreditInfoUpdate() {
    override fun reduce(prev: CreditInfoState): CreditInfoState {
        return prev.copy(repayment = RepaymentState.Loaded(repayment))
    }
}
