/*
 * Observes String values and stores each one as the payment id in the screen's view model.
 */
package vendor.payment.step.presentation

import androidx.lifecycle.Observer
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.vendor.multistep.step.presentation.VendorPaymentStepScreen

internal class TextResultHandler(
    private val screen: VendorPaymentStepScreen
) : Observer<String> {
    override fun onChanged(t: String) {
        screen.viewModel().setPaymentId(t)
    }
}
