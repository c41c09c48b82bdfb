package fenbevik.budget.handlers

import app.dialogs.BottomSheet
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.budget.TransferToBudgetFormScreen
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import fenbevik.budget.handlers.fields.FormField

class PayeeCorrAccountSelectedAction(private val screen: TransferToBudgetFormScreen, private val dialog: BottomSheet) : Function1<String, Unit> {
    /**
     * Writes the chosen account to both the form model and the visible input so they match, then
     * closes the sheet.
     */
    override fun invoke(value: String) {
        screen.getFormModel().setFieldValue(FormField.PAYEE_CORR_ACCOUNT, value)
        val accountInput: InputView = TransferToBudgetFormScreen.getHolder(screen).payeeCorrAccountInput
        accountInput.component.setText(value)
        dialog.dismiss()
    }
}
