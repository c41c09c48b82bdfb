/*
 * Focus callback for one counter input of the budget form.
 */
package fenbevik.budget.handlers

import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.budget.model.FieldKey
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.budget.TransferToBudgetFormScreen
import ru.teltarel.mbdg.rbmk.components.counterinputview.CounterInputView

/** The [fieldKey] counter input's focus change redraws it from the current form state. */
class TransferFormStateObserver(private val fieldKey: FieldKey, private val view: CounterInputView, private val screen: TransferToBudgetFormScreen) : (Boolean) -> Unit {
    /**
     * The form state is read fresh on every focus change rather than kept, so the design drawn by
     * setCounterInputDesign follows the latest values and the new focus flag.
     */
    override fun invoke(focused: Boolean) {
        screen.setCounterInputDesign(screen.formModel.state().value, fieldKey, view, focused)
    }
}
