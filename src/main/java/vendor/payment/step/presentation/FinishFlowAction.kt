/*
 * When invoked with no arguments, asks the screen's view model to finish the flow.
 */
package vendor.payment.step.presentation

import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.vendor.multistep.step.presentation.VendorPaymentStepScreen

internal class FinishFlowAction(
    private val screen: VendorPaymentStepScreen
) : () -> Unit {
    override fun invoke() {
        screen.viewModel().finishFlow()
    }
}
