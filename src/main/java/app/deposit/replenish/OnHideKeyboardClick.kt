/*
 * Hides the keyboard from the screen's input field first, then tells the view model, whatever view
 * the click came from.
 */
package app.deposit.replenish

import android.view.View
import app.ui.util.ViewUtils
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.deposit.presentation.ReplenishDepositScreen

internal class OnHideKeyboardClick(

    private val screen: ReplenishDepositScreen
) : (View?) -> Unit {

    override fun invoke(view: View?) {

        ViewUtils.hideKeyboard(screen.holder.input)
        screen.viewModel.onHideKeyboardClick()
    }
}
