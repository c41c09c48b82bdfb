/*
 * Shows or hides the input's right button to match the flag. True also opens the keyboard, while
 * false only reports it hidden to the view model without closing it.
 */
package app.deposit.replenish

import app.ui.util.ViewUtils
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.deposit.presentation.ReplenishDepositScreen

internal class OnRightButtonToggle(

    private val screen: ReplenishDepositScreen
) : (Boolean) -> Unit {

    override fun invoke(booleanValue: Boolean) {

        screen.holder.input.setRightButtonVisible(booleanValue)
        when (booleanValue) {

            true -> ViewUtils.showKeyboard(screen.holder.view.context)
            else -> screen.viewModel.onKeyboardHidden()
        }
    }
}
