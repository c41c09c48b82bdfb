package fenbevik.budget.handlers

import androidx.lifecycle.Observer
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.budget.TransferToBudgetFormScreen
import fenbevik.budget.handlers.model.FormEvent

class TransferFormResultObserver<T>(private val screen: TransferToBudgetFormScreen) : Observer<Any> {
    /**
     * Each emitted value is cast to FormEvent; any other type throws ClassCastException.
     */
    override fun onChanged(value: Any) {
        TransferToBudgetFormScreen.onFormEvent(screen, value as FormEvent)
    }
}
