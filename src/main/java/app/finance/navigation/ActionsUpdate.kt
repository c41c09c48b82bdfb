/*
 * Reducer step that replaces the actions slot of the credit info state with a loaded button list,
 * copying every other field unchanged.
 */
package app.finance.navigation

import app.finance.navigation.state.ActionsState
import app.finance.navigation.state.CreditInfoState
import app.source.model.ButtonParams

class ActionsUpdate(private val actions: List<ButtonParams>) : CreditInfoUpdate() {
    override fun reduce(prev: CreditInfoState): CreditInfoState {
        return prev.copy(actions = ActionsState.LoadedActions(actions))
    }
}
