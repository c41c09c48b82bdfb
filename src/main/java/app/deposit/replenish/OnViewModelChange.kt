package app.deposit.replenish

import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.deposit.presentation.ReplenishDepositScreen

internal class OnViewModelChange(

    private val screen: ReplenishDepositScreen
) : b.q.D<ReplenishDepositViewState> {

    /**
     * Every new view state is rendered in full by the screen.
     */
    override fun a(viewState: ReplenishDepositViewState) {

        screen.render(viewState)
    }
}
