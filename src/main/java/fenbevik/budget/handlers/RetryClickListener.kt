package fenbevik.budget.handlers

import android.view.View
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.budget.TransferToBudgetFormScreen

/**
 * Tapping the correspondent account opens the found bank's list of them.
 */
class RetryClickListener(private val screen: TransferToBudgetFormScreen) : View.OnClickListener {
    override fun onClick(v: View) {
        screen.showCorrAccountPicker()
    }
}
