/*
 * Click listener that calls the screen view model's onSecondaryClick for every click, whatever the
 * clicked view.
 */
package moneytransfers.ui

import android.view.View
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.moneytransfers.MoneyTransfersScreen

class SecondaryActionClickListener(val screen: MoneyTransfersScreen) : View.OnClickListener {

    override fun onClick(v: View) {
        screen.viewModel.onSecondaryClick()
    }
}
