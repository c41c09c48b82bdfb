package fenbevik.budget.handlers

import androidx.lifecycle.Observer
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.budget.TransferToBudgetFormScreen
import fenbevik.payment.state.TaxInfoState

class TransferFormContentObserver<T>(private val screen: TransferToBudgetFormScreen) : Observer<Any> {
    /**
     * Each emitted value is cast to TaxInfoState; any other type throws ClassCastException.
     */
    override fun onChanged(value: Any) {
        TransferToBudgetFormScreen.onTaxInfoChanged(screen, value as TaxInfoState)
    }
}
