package fenbevik.budget.handlers

import android.view.View
import app.AppStrings
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.budget.TransferToBudgetFormScreen
import fenbevik.budget.handlers.fields.FormField
import app.fenbevik.confirm.PayReasonType

class TaxpayerStatusClickListener(private val screen: TransferToBudgetFormScreen) : View.OnClickListener {
    override fun onClick(v: View) {
        // Passes the taxpayer status type, title, options and current TAXPAYER_STATUS value on;
        // getStringSource must return AppStrings.
        TransferToBudgetFormScreen.onAccountStateFor(
            screen,
            PayReasonType.TAXPAYER_STATUS,
            (screen.getStringSource() as AppStrings).taxpayerStatusTitle,
            screen.getFormModel().getTaxpayerStatuses(),
            screen.getFormModel().getFieldValue(FormField.TAXPAYER_STATUS)
        )
    }
}
