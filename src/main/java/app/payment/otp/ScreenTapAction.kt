/*
 * On a tap, asks the screen's model to cancel but, unlike CancelScreenAction, dismisses no dialog.
 */
package app.payment.otp

import android.view.View
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.vendor.otp.VendorPaymentOtpScreen

class ScreenTapAction(private val screen: VendorPaymentOtpScreen) : (View) -> Unit {
    override fun invoke(p1: View) {
        screen.model.onCancel()
    }
}
