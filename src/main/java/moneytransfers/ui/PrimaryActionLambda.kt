/*
 * No-argument callback that calls the screen view model's onPrimaryClick;
 * ScreenActionClickListener makes the same call from a view click.
 */
package moneytransfers.ui

import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.moneytransfers.MoneyTransfersScreen

class PrimaryActionLambda(val screen: MoneyTransfersScreen) : Function0<Unit> {

    override fun invoke() {
        screen.viewModel.onPrimaryClick()
    }
}
