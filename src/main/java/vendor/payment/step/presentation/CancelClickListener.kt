/*
 * Forwards a click on any view to the screen's view model as a cancel action, ignoring which view
 * was clicked.
 */
package vendor.payment.step.presentation

import android.view.View
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.vendor.multistep.step.presentation.VendorPaymentStepScreen

internal class CancelClickListener(private val screen: VendorPaymentStepScreen) : (View) -> Unit {
    override fun invoke(v: View) {
        screen.viewModel().onCancel()
    }
}
