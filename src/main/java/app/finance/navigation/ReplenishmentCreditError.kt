/*
 * Reducer that sets the view status to Error carrying the message; equal messages make equal
 * data-class instances.
 */
package app.finance.navigation

import app.finance.navigation.state.CreditInfoState
import app.finance.navigation.state.ViewStatus

data class ReplenishmentCreditError(val message: String) : CreditInfoUpdate() {
    override fun reduce(prev: CreditInfoState): CreditInfoState {
        return prev.copy(status = ViewStatus.Error(message))
    }
}
