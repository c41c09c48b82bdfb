/*
 * Click handler that asks the view model to retry, then dismisses the screen's loading dialog if
 * present; the clicked view is unused.
 */
package vendor.payment.step.presentation

import android.view.View
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.vendor.multistep.step.presentation.VendorPaymentStepScreen

/**
 * Dismisses the loading dialog.
 */
class DismissDialogOnClick(private val screen: VendorPaymentStepScreen) : (View) -> Unit {
    override fun invoke(p1: View) {
        screen.viewModel.onRetry()
        screen.loadingDialog?.dismiss()
    }
}
