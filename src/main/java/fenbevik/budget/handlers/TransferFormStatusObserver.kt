/*
 * Focus callback for one plain input of the budget form.
 */
package fenbevik.budget.handlers

import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.budget.model.FieldKey
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.budget.TransferToBudgetFormScreen
import ru.teltarel.mbdg.rbmk.components.inputview.InputView

/** The [fieldKey] input's focus change redraws it from the current form state. */
class TransferFormStatusObserver(private val fieldKey: FieldKey, private val view: InputView, private val screen: TransferToBudgetFormScreen) : (Boolean) -> Unit {
    /**
     * The current form state is fetched on each call and passed to setInputDesign with the key,
     * the view and whether the field now has focus.
     */
    override fun invoke(focused: Boolean) {
        screen.setInputDesign(screen.formModel.state().value, fieldKey, view, focused)
    }
}
