/*
 * LiveData observer that hands every emitted view state straight to the screen's render method and
 * keeps no state itself.
 */
package app.deposit.replenish

import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.deposit.presentation.ReplenishDepositScreen

internal class OnViewModelChange(

    private val screen: ReplenishDepositScreen
) : androidx.lifecycle.Observer<ReplenishDepositViewState> {

    override fun onChanged(viewState: ReplenishDepositViewState) {

        screen.render(viewState)
    }
}
