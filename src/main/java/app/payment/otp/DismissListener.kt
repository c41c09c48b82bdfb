/*
 * When a dialog is dismissed, hides both of the screen's progress views: the plain one and the
 * cancelable one.
 */
package app.payment.otp

import android.content.DialogInterface
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.vendor.otp.VendorPaymentOtpScreen

class DismissListener(private val screen: VendorPaymentOtpScreen) : DialogInterface.OnDismissListener {

    override fun onDismiss(dialogInterface: DialogInterface) {
        screen.progressView.hide()
        screen.cancelableProgressView.hide()
    }
}
