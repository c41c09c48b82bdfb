package fenbevik.budget.handlers

import android.view.View
import app.AppStrings
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.budget.TransferToBudgetFormScreen
import fenbevik.budget.handlers.fields.FormField
import app.fenbevik.confirm.PayReasonType

class PaymentReasonCodeClickListener(private val screen: TransferToBudgetFormScreen) : View.OnClickListener {
    override fun onClick(v: View) {
        // Passes the reason code type, title, options and current PAYMENT_REASON_CODE value on;
        // getStringSource must return AppStrings.
        TransferToBudgetFormScreen.onAccountStateFor(screen, PayReasonType.PAYMENT_REASON_CODE,
            (screen.getStringSource() as AppStrings).paymentReasonCodeTitle,
            screen.getFormModel().getPaymentReasonCodes(),
            screen.getFormModel().getFieldValue(FormField.PAYMENT_REASON_CODE))
    }
}
