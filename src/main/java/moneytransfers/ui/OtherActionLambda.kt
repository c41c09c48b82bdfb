/*
 * No-argument callback that calls the screen view model's onOtherClick each time it is invoked.
 */
package moneytransfers.ui

import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.moneytransfers.MoneyTransfersScreen

class OtherActionLambda(val screen: MoneyTransfersScreen) : Function0<Unit> {

    override fun invoke() {
        screen.viewModel.onOtherClick()
    }
}
