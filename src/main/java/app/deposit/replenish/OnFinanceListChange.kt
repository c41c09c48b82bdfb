/*
 * For each emitted model, marks it loaded, then has the screen show its finances. The current code
 * passed along is the account code of the screen view model's selection, or null when nothing is
 * selected.
 */
package app.deposit.replenish

import app.client.mobile.core.features.screens.transfers.deposit.ui.model.SelectContactViewModel
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.deposit.presentation.ReplenishDepositScreen

internal class OnFinanceListChange(

    private val screen: ReplenishDepositScreen
) : androidx.lifecycle.Observer<SelectContactViewModel> {

    override fun onChanged(viewModel: SelectContactViewModel) {

        viewModel.loaded = true
        screen.showFinances(
            finances = viewModel.finances,
            currentCode = screen.viewModel.selectedFinance()?.accountCode
        )
    }
}
