/*
 * Stateless reducer that sets the view status to Loaded, leaving the other state fields unchanged.
 */
package app.finance.navigation

import app.finance.navigation.state.CreditInfoState
import app.finance.navigation.state.ViewStatus

object LoadedUpdate : CreditInfoUpdate() {
    override fun reduce(prev: CreditInfoState): CreditInfoState {
        return prev.copy(status = ViewStatus.Loaded)
    }
}
