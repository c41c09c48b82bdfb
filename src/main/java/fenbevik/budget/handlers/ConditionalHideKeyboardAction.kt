package fenbevik.budget.handlers

import app.ui.util.validate
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.budget.TransferToBudgetFormScreen

class ConditionalHideKeyboardAction(private val screen: TransferToBudgetFormScreen) : Function0<Unit> {
    override fun invoke() {
        // Validation runs only when screen.activity is non-null; otherwise this does nothing.
        if (screen.activity != null) {
            validate(TransferToBudgetFormScreen.getHolder(screen).inputView)
        }
    }
}
