/*
 * Implements StepCallback for the screen. A reset resets the step controller when one exists, and
 * position changes are ignored.
 */
package vendor.payment.step.presentation

import app.cards.mapping.StepCallback
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.vendor.multistep.step.presentation.VendorPaymentStepScreen

internal class VendorPaymentStepCallback(
    private val screen: VendorPaymentStepScreen
) : StepCallback {
    override fun onReset() {
        screen.stepController?.reset()
    }

    override fun onPositionChanged(position: Int) = Unit
}
