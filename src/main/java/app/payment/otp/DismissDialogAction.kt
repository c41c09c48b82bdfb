/*
 * Ignores its int argument, tells the screen's model to close, then dismisses any info dialog.
 */
package app.payment.otp

import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.vendor.otp.VendorPaymentOtpScreen

class DismissDialogAction(private val screen: VendorPaymentOtpScreen) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        screen.model.onClose()
        screen.infoDialog?.dismiss()
    }
}
