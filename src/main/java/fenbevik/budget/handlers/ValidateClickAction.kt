package fenbevik.budget.handlers

import android.view.View
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.budget.TransferToBudgetFormScreen

class ValidateClickAction(private val screen: TransferToBudgetFormScreen) : Function1<View, Unit> {
    override fun invoke(v: View) {
        // The bank prices the payment only when hasErrors marks no field; a null form state marks none.
        if (!screen.hasErrors(screen.formModel.state().value)) {
            screen.formModel.onNextClicked()
        }
    }
}
