/*
 * Reducer step that sets the savings slot to a loaded list of savings items, copying every other
 * field unchanged.
 */
package app.finance.navigation

import app.finance.products.ui.model.SavingsItem
import app.finance.navigation.state.CreditInfoState
import app.finance.navigation.state.SavingsState

class SavingsUpdate(private val savings: List<SavingsItem>) : CreditInfoUpdate() {
    override fun reduce(prev: CreditInfoState): CreditInfoState {
        return prev.copy(savings = SavingsState.Loaded(savings))
    }
}
