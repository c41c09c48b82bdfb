/*
 * No-argument callback that calls onTertiaryClick on the screen's category view model, not on its
 * main view model.
 */
package moneytransfers.ui

import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.moneytransfers.MoneyTransfersScreen

class TertiaryActionLambda(val screen: MoneyTransfersScreen) : Function0<Unit> {

    override fun invoke() {
        screen.categoryViewModel.onTertiaryClick()
    }
}
