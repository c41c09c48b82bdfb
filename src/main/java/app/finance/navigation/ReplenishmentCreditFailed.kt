/*
 * Reducer that sets the view status to Failed with the message, which, unlike in
 * ReplenishmentCreditError, is private.
 */
package app.finance.navigation

import app.finance.navigation.state.CreditInfoState
import app.finance.navigation.state.ViewStatus

data class ReplenishmentCreditFailed(private val message: String) : CreditInfoUpdate() {
    override fun reduce(prev: CreditInfoState): CreditInfoState {
        return prev.copy(status = ViewStatus.Failed(message))
    }
}
