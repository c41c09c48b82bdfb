package fenbevik.budget.handlers

import androidx.lifecycle.Observer
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.budget.TransferToBudgetFormScreen
import fenbevik.budget.handlers.model.LoadState

class TransferFormEventObserver<T>(private val screen: TransferToBudgetFormScreen) : Observer<Any> {
    /**
     * Each emitted value is cast to LoadState; any other type throws ClassCastException.
     */
    override fun onChanged(value: Any) {
        TransferToBudgetFormScreen.onLoadStateFor(screen, value as LoadState)
    }
}
