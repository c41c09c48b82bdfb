/*
 * View callback that ignores the view it receives and requests input focus for the screen holder's
 * focusView.
 */
package vendor.payment.step.presentation

import android.view.View
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.vendor.multistep.step.presentation.VendorPaymentStepScreen

class FocusViewLambda(private val screen: VendorPaymentStepScreen) : (View) -> Unit {
    public override operator fun invoke(view: View) {
    screen.holder.focusView.requestFocus()
}
}
