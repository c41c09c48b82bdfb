/*
 * Forwards each observed value to the screen's handleState. A value that is not an OtpState fails
 * the cast.
 */
package app.payment.otp

import androidx.lifecycle.Observer
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.vendor.otp.VendorPaymentOtpScreen

class ScreenStateObserver<T>(private val screen: VendorPaymentOtpScreen) : Observer<T> {

    override fun onChanged(type: T) {
        screen.handleState(type as OtpState)
    }
}
