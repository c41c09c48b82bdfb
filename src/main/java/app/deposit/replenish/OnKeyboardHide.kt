/*
 * Hides the keyboard from the anchor view only when one is given; the view model is told it was
 * hidden either way.
 */
package app.deposit.replenish

import android.view.View
import app.ui.util.ViewUtils
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.deposit.presentation.ReplenishDepositScreen

internal class OnKeyboardHide(

    private val screen: ReplenishDepositScreen
) : (View?) -> Unit {

    override fun invoke(anchorView: View?) {

        anchorView?.let(ViewUtils::hideKeyboard)
        screen.viewModel.onKeyboardHidden()
    }
}
