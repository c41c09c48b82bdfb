/*
 * Stateless reducer that resets only the actions slot to EmptyActions; status and all other fields
 * are kept.
 */
package app.finance.navigation

import app.finance.navigation.state.ActionsState
import app.finance.navigation.state.CreditInfoState

object ClearErrorsUpdate : CreditInfoUpdate() {
    override fun reduce(prev: CreditInfoState): CreditInfoState {
        return prev.copy(actions = ActionsState.EmptyActions)
    }
}
