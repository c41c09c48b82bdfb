package fenbevik.budget.handlers

import android.view.View
import app.ui.util.validate
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.budget.TransferToBudgetFormScreen

class OnFocusAction(private val screen: TransferToBudgetFormScreen) : Function1<View, Unit> {
    /**
     * Drops input focus before validating, then marks the account field focused and reports focus
     * lost.
     */
    override fun invoke(v: View) {
        TransferToBudgetFormScreen.getHolder(screen).inputView.clearFocus()
        validate(TransferToBudgetFormScreen.getHolder(screen).inputView)
        screen.getAccountModel().setFocused(true)
        screen.getFormModel().onFocusLost()
    }
}
