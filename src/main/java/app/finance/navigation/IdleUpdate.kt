/*
 * Stateless reducer that sets the view status to Idle and copies every other field.
 */
package app.finance.navigation

import app.finance.navigation.state.CreditInfoState
import app.finance.navigation.state.ViewStatus

object IdleUpdate : CreditInfoUpdate() {
    override fun reduce(prev: CreditInfoState): CreditInfoState {
        return prev.copy(status = ViewStatus.Idle)
    }
}
