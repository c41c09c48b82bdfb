package fenbevik.budget.handlers

import ru.teltarel.mbdg.android.userstories.shared.ui.view.extensions.hideKeyboard
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.budget.TransferToBudgetFormScreen

class ConditionalHideKeyboardAction(private val screen: TransferToBudgetFormScreen) : Function0<Unit> {
    override fun invoke() {
        // The keyboard is hidden only when screen.activity is non-null; otherwise this does nothing.
        screen.activity?.let { hideKeyboard(it) }
    }
}
