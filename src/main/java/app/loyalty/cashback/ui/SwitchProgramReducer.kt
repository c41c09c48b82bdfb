package app.loyalty.cashback.ui

class SwitchProgramReducer(
    private val switchProgramState: ProgramState
) : LoyaltyReducer() {

    /**
     * Like SwitchProgramStateReducer but for LoyaltyCashbackViewState; detachState is left
     * untouched.
     */
    override fun reduce(previousState: LoyaltyCashbackViewState): LoyaltyCashbackViewState {

        return previousState.copy(
            switchProgramState = switchProgramState
        )
    }
}
