package fenbevik.budget.handlers

import androidx.lifecycle.Observer
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.budget.TransferToBudgetFormScreen
import fenbevik.budget.handlers.model.PayeeState

class TransferFormStatusObserver<T>(private val screen: TransferToBudgetFormScreen) : Observer<Any> {
    /**
     * Each emitted value is cast to PayeeState; any other type throws ClassCastException.
     */
    override fun onChanged(value: Any) {
        TransferToBudgetFormScreen.onPayeeStateFor(screen, value as PayeeState)
    }
}
