/*
 * On a tap, tells the screen's model to cancel, then dismisses the error dialog if it is not null.
 */
package app.payment.otp

import android.view.View
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.vendor.otp.VendorPaymentOtpScreen

class CancelScreenAction(private val screen: VendorPaymentOtpScreen) : (View) -> Unit {
    override fun invoke(p1: View) {
        screen.model.onCancel()
        screen.errorDialog?.dismiss()
    }
}
