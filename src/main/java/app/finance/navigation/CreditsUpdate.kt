/*
 * Reducer step that marks the credits slot as loaded with the given checks, copying all other
 * state fields unchanged.
 */
package app.finance.navigation

import app.finance.navigation.state.CreditInfoState
import app.finance.navigation.state.CreditsState
import app.finance.products.ui.items.CreditCheck

class CreditsUpdate(private val credits: List<CreditCheck>) : CreditInfoUpdate() {
    override fun reduce(prev: CreditInfoState): CreditInfoState {
        return prev.copy(credits = CreditsState.Loaded(credits))
    }
}
