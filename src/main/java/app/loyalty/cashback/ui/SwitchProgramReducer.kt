/*
 * Cashback screen reducer that replaces only switchProgramState; detachState has the same type but
 * is left unchanged.
 */
package app.loyalty.cashback.ui

import app.mobile.client.main.stories.authorized.home.loyalty.view.ToggleState as ProgramState

class SwitchProgramReducer(
    private val switchProgramState: ProgramState
) : LoyaltyReducer() {

    override fun reduce(previousState: LoyaltyCashbackViewState): LoyaltyCashbackViewState {

        return previousState.copy(
            switchProgramState = switchProgramState
        )
    }
}
