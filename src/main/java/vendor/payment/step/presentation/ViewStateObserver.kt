/*
 * Forwards every emitted view state unchanged to the screen's render method, with no filtering or
 * transformation in between.
 */
package vendor.payment.step.presentation

import androidx.lifecycle.Observer
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.vendor.multistep.step.presentation.VendorPaymentStepScreen

class ViewStateObserver(private val screen: VendorPaymentStepScreen) : Observer<VendorPaymentStepViewState> {
    override fun onChanged(viewState: VendorPaymentStepViewState) {
    screen.render(viewState)
}
}
