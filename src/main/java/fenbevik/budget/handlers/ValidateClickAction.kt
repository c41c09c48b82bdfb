package fenbevik.budget.handlers

import android.view.View
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.budget.TransferToBudgetFormScreen
import fenbevik.budget.handlers.model.FormValidationState

class ValidateClickAction(private val screen: TransferToBudgetFormScreen) : Function1<View, Unit> {
    override fun invoke(v: View) {
        // onNextClicked fires only when checkFormValid returns false; a null form state is passed
        // through unchanged.
        if (!TransferToBudgetFormScreen.checkFormValid(screen, screen.getFormModel().getFormState().value as FormValidationState?)) {
            screen.getFormModel().onNextClicked()
        }
    }
}
