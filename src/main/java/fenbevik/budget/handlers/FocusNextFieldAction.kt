/*
 * Moves focus to a form field chosen by its position in items, using each view type's own focus
 * call.
 */
package fenbevik.budget.handlers

import kotlin.collections.getOrNull
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.budget.TransferToBudgetFormScreen
import ru.teltarel.mbdg.rbmk.components.counterinputview.CounterInputView
import ru.teltarel.mbdg.rbmk.components.inputview.InputView
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.budget.model.FieldKey as FormField

class FocusNextFieldAction(private val screen: TransferToBudgetFormScreen, private val items: List<FormField>) :
    Function2<Int, Int, Unit> {
    override fun invoke(itemId: Int, _direction: Int) {
        // itemId is one-based: 1 picks items[0]. A value of 0, a negative number or one past the
        // end gives null, and focus stays where it is.
        val id = items.getOrNull(itemId - 1)
        // A key with no component on the screen also leaves focus unchanged. _direction is never
        // read.
        val view = if (id != null) screen.getFieldComponent(id) else null
        if (view != null) {
            when (view) {
                is InputView -> view.requestInputFocus()
                is CounterInputView -> view.focusInput()
                else -> view.requestFocus()
            }
        }
    }
}
