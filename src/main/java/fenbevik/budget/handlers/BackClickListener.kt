package fenbevik.budget.handlers

import android.view.View
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.budget.TransferToBudgetFormScreen

/**
 * Back reopens the bank picker, the same action as RetryClickListener.
 */
class BackClickListener(private val screen: TransferToBudgetFormScreen) : View.OnClickListener {
    override fun onClick(v: View) {
        TransferToBudgetFormScreen.showBankPicker(screen)
    }
}
