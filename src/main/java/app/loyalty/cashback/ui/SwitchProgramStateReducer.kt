package app.loyalty.cashback.ui

// Reducers
class SwitchProgramStateReducer(
    private val switchProgramState: VisibilityState
) : CategoriesReducer2() {

    /**
     * Replaces only switchProgramState; every other field of previousState carries over unchanged.
     */
    override fun reduce(previousState: CategoriesState2): CategoriesState2 {

        return previousState.copy(
            switchProgramState = switchProgramState
        )
    }
}
