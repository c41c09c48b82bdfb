/*
 * Reducer step that marks the deposits slot as loaded with the given action items, copying every
 * other field unchanged.
 */
package app.finance.navigation

import app.finance.navigation.state.CreditInfoState
import app.finance.navigation.state.DepositsState
import app.finance.products.ui.items.ActionItem

class DepositsUpdate(private val deposits: List<ActionItem>) : CreditInfoUpdate() {
    override fun reduce(prev: CreditInfoState): CreditInfoState {
        return prev.copy(deposits = DepositsState.Loaded(deposits))
    }
}
