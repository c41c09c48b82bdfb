package fenbevik.budget.handlers

import android.view.View
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.budget.TransferToBudgetFormScreen

/**
 * Delegates to the screen's onSubmit and holds no state itself.
 */
class SubmitClickListener(private val screen: TransferToBudgetFormScreen) : View.OnClickListener {
    override fun onClick(v: View) {
        TransferToBudgetFormScreen.onSubmit(screen)
    }
}
