/*
 * Observer that forwards every form event it receives to the screen's handleFormEvent.
 */
package fenbevik.budget.handlers

import androidx.lifecycle.Observer
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.budget.form.FormEvent
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.budget.TransferToBudgetFormScreen

class TransferFormEventObserver(private val screen: TransferToBudgetFormScreen) : Observer<FormEvent> {
    override fun onChanged(value: FormEvent) {
        // The observer keeps no state, so the screen alone decides what each event does.
        screen.handleFormEvent(value)
    }
}
