package fenbevik.budget.handlers

import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.budget.model.FieldKey
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.budget.TransferToBudgetFormScreen
import ru.teltarel.mbdg.rbmk.components.counterinputview.CounterInputView

/** A typed value of the [fieldKey] counter input goes to the form model. */
class TransferFormResultObserver(private val view: CounterInputView, private val fieldKey: FieldKey, private val screen: TransferToBudgetFormScreen) : (CharSequence?) -> Unit {
    override fun invoke(value: CharSequence?) {
        screen.formModel.setValue(fieldKey, value?.toString())
    }
}
