/*
 * Finishes the view model's flow, then dismisses the screen's finish dialog if present; the Int
 * argument is ignored.
 */
package vendor.payment.step.presentation

import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.vendor.multistep.step.presentation.VendorPaymentStepScreen

class DismissDialogOnAction(private val screen: VendorPaymentStepScreen) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        screen.viewModel.finishFlow()
        screen.finishDialog?.dismiss()
    }
}
