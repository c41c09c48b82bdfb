/*
 * Hands the picked finance to the screen's view model first, then dismisses the finance select
 * dialog if one is currently set.
 */
package app.deposit.replenish

import ru.teltarel.mbdg.android.datasource.models.FinanceNewModel
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.deposit.presentation.ReplenishDepositScreen

internal class OnFinanceSelected(

    private val screen: ReplenishDepositScreen
) : (FinanceNewModel) -> Unit {

    override fun invoke(finance: FinanceNewModel) {

        screen.viewModel.onFinanceSelected(finance)
        screen.financeSelectDialog?.dismiss()
    }
}
