/*
 * Click handler for the taxpayer status field. It passes saveDictSelection the type
 * TAXPAYER_STATUS, a title found by its string key, and the model's statuses.
 */
package fenbevik.budget.handlers

import android.view.View
import app.fenbevik.confirm.PayReasonType
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.budget.model.FieldKey
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.budget.TransferToBudgetFormScreen

class TaxpayerStatusClickListener(private val screen: TransferToBudgetFormScreen) : View.OnClickListener {
    /**
     * The current value comes from FieldKey.TAXPAYER_STATUS and is read anew on each click.
     */
    override fun onClick(v: View) {
        // Opens the taxpayer\ dictionary with its title, entries and the field's current entry.
        screen.saveDictSelection(PayReasonType.TAXPAYER_STATUS,
            screen.source.getString("transfers2_taxpayerStatusTitle"),
            screen.formModel.getTaxpayerStatuses(),
            screen.formModel.getDictValue(FieldKey.TAXPAYER_STATUS))
    }
}
