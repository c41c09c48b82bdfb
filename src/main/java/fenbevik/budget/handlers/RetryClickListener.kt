package fenbevik.budget.handlers

import android.view.View
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.budget.TransferToBudgetFormScreen

/**
 * Retry reopens the bank picker, the same action as BackClickListener.
 */
class RetryClickListener(private val screen: TransferToBudgetFormScreen) : View.OnClickListener {
    override fun onClick(v: View) {
        TransferToBudgetFormScreen.showBankPicker(screen)
    }
}
