package fenbevik.budget.handlers

import android.view.View
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.budget.TransferToBudgetFormScreen

/**
 * Tapping the tax period shows the form's notice on it, the same action as the period code's.
 */
class BackClickListener(private val screen: TransferToBudgetFormScreen) : View.OnClickListener {
    override fun onClick(v: View) {
        screen.showAccountPicker()
    }
}
