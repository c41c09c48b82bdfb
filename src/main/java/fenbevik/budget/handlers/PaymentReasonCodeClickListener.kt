/*
 * Click handler for the payment reason code field. It passes the type PAYMENT_REASON_CODE, a title
 * read from screen.source by its string key, the model's reason codes, and the value held for
 * FieldKey.PAYMENT_REASON_CODE.
 */
package fenbevik.budget.handlers

import android.view.View
import app.fenbevik.confirm.PayReasonType
import ru.bank.mobile.android.userstories.authorized.moneytransfersstory.fenbevik.budget.model.FieldKey
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.budget.TransferToBudgetFormScreen

class PaymentReasonCodeClickListener(private val screen: TransferToBudgetFormScreen) : View.OnClickListener {
    /**
     * The title and the entries are read again on every click, so they follow the model's latest
     * data.
     */
    override fun onClick(v: View) {
        // Opens the reason\ dictionary with its title, entries and the field's current entry.
        screen.saveDictSelection(PayReasonType.PAYMENT_REASON_CODE,
            screen.source.getString("transfers2_paymentReasonCodeTitle"),
            screen.formModel.getPaymentReasonCodes(),
            screen.formModel.getDictValue(FieldKey.PAYMENT_REASON_CODE))
    }
}
