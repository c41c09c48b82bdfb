package fenbevik.budget.handlers

import android.view.View
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.budget.TransferToBudgetFormScreen
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.dictionary.entities.BankInfo

class CommissionClickListener(private val screen: TransferToBudgetFormScreen) : View.OnClickListener {
    /**
     * Shows the found payee bank's details; does nothing while no bank is found.
     */
    override fun onClick(v: View) {
        (screen.formModel.payeeBank()?.data as BankInfo?)?.let {
            screen.showInfoDialogFor(it)
        }
    }
}
