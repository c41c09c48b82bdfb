package fenbevik.budget.handlers

import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.budget.model.FieldKey
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.budget.TransferToBudgetFormScreen

/** A typed value of the [fieldKey] input goes to the form model. */
class TransferFormContentObserver(private val fieldKey: FieldKey, private val screen: TransferToBudgetFormScreen) : (CharSequence?) -> Unit {
    override fun invoke(value: CharSequence?) {
        screen.formModel.setValue(fieldKey, value?.toString())
    }
}
