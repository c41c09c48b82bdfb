package fenbevik.budget.handlers

import android.view.View
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.budget.TransferToBudgetFormScreen
import fenbevik.payment.data.model.ConfirmationData

class CommissionClickListener(private val screen: TransferToBudgetFormScreen) : View.OnClickListener {
    /**
     * Does nothing when there is no confirmation result or its data is null; non-ConfirmationData
     * data throws.
     */
    override fun onClick(v: View) {
        (screen.getFormModel().getConfirmationResult()?.data as ConfirmationData?)?.let {
            TransferToBudgetFormScreen.showConfirmation(screen, it)
        }
    }
}
