/*
 * Tap handler that calls the view model's goBack, then dismisses the screen's loading dialog if
 * present; the view is unused.
 */
package vendor.payment.step.presentation

import android.view.View
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.vendor.multistep.step.presentation.VendorPaymentStepScreen

class DismissDialogOnTap(private val screen: VendorPaymentStepScreen) : (View) -> Unit {
    override fun invoke(it: View) {
        screen.viewModel.goBack()
        screen.loadingDialog?.dismiss()
    }
}
