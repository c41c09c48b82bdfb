/*
 * When run, shows the screen's cancelable progress view, which DismissListener hides again.
 */
package app.payment.otp

import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.vendor.otp.VendorPaymentOtpScreen

class ScreenDismissRunnable(private val screen: VendorPaymentOtpScreen) : Runnable {
    override fun run() {
        screen.cancelableProgressView.show()
    }
}
