/*
 * When run, shows the screen's progress view, which DismissListener hides again.
 */
package app.payment.otp

import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.vendor.otp.VendorPaymentOtpScreen

class ViewModelDismissRunnable(private val screen: VendorPaymentOtpScreen) : Runnable {
    override fun run() {
        screen.progressView.show()
    }
}
