package fenbevik.budget.handlers

import androidx.lifecycle.Observer
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.budget.TransferToBudgetFormScreen
import nalog.select.NalogSelectEvent

class TransferFormStateObserver<T>(private val screen: TransferToBudgetFormScreen) : Observer<Any> {
    /**
     * Each emitted value is cast to NalogSelectEvent; any other type throws ClassCastException.
     */
    override fun onChanged(value: Any) {
        TransferToBudgetFormScreen.onNalogSelected(screen, value as NalogSelectEvent)
    }
}
