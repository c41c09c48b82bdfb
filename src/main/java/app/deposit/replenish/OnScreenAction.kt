/*
 * Parameterless callback that forwards a screen action to the screen view model's onScreenAction
 * handler.
 */
package app.deposit.replenish

import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.deposit.presentation.ReplenishDepositScreen

internal class OnScreenAction(

    private val screen: ReplenishDepositScreen
) : () -> Unit {

    override fun invoke() {

        screen.viewModel.onScreenAction()
    }
}
