package vendor.payment.step.presentation

import android.view.View
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.vendor.multistep.step.presentation.VendorPaymentStepScreen

/**
 * Forwards a click on any view to the screen's view model as a load-complete action, ignoring
 * which view was clicked.
 */
internal class LoadCompleteClickListener(
    private val screen: VendorPaymentStepScreen
) : (View) -> Unit {
    override fun invoke(v: View) {
        screen.viewModel().onLoadComplete()
    }
}
