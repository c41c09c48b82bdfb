/*
 * Confirm step of the budget form: validates the screen holder's input view, then submits the form
 * model.
 */
package fenbevik.budget.handlers

import app.ui.util.validate
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.budget.TransferToBudgetFormScreen

class ConfirmAction(private val screen: TransferToBudgetFormScreen) : Function0<Unit> {
    override fun invoke() {
        // The result of validate is not read here, so submit runs in either case.
        validate(TransferToBudgetFormScreen.getHolder(screen).inputView)
        screen.getFormModel().submit()
    }
}
