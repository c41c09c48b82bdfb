/*
 * On a tap, asks the screen's model to retry, then dismisses the error dialog if it is not null.
 */
package app.payment.otp

import android.view.View
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.vendor.otp.VendorPaymentOtpScreen

class CloseScreenAction(private val screen: VendorPaymentOtpScreen) : (View) -> Unit {
    override fun invoke(p1: View) {
        screen.model.onRetry()
        screen.errorDialog?.dismiss()
    }
}
