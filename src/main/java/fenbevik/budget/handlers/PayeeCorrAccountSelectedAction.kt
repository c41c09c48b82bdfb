package fenbevik.budget.handlers

import androidx.lifecycle.Observer
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.dictionary.selection.TaxInfoSelected
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.budget.TransferToBudgetFormScreen

class PayeeCorrAccountSelectedAction(private val screen: TransferToBudgetFormScreen) : Observer<TaxInfoSelected> {
    /**
     * Writes the dictionary entry chosen in the sheet to the form model and the field that shows it.
     */
    override fun onChanged(value: TaxInfoSelected) {
        screen.onTaxInfoChanged(value)
    }
}
