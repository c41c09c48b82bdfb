/*
 * When a view becomes visible, resets the screen's step controller if one exists and hands the
 * view to ViewUtils.handleFocus.
 */
package vendor.payment.step.presentation

import android.view.View
import app.ui.util.ViewUtils
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.vendor.multistep.step.presentation.VendorPaymentStepScreen

internal class VisibilityChangeHandler(
    private val screen: VendorPaymentStepScreen
) : (View, Boolean) -> Unit {
    override fun invoke(v: View, visible: Boolean) {
        // Hiding a view takes no action.
        if (visible) {
            screen.stepController?.reset()
            ViewUtils.handleFocus(v)
        }
    }
}
