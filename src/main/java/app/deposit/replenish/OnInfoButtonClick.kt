/*
 * Click callback that ignores the clicked view and forwards the press to the view model's
 * info-button handler.
 */
package app.deposit.replenish

import android.view.View
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.deposit.presentation.ReplenishDepositScreen

internal class OnInfoButtonClick(

    private val screen: ReplenishDepositScreen
) : (View?) -> Unit {

    override fun invoke(view: View?) {

        screen.viewModel.onInfoButtonClick()
    }
}
