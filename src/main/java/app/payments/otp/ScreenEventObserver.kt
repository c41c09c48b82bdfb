/*
 * Observer that casts every value to PaymentsByOtpEvent and passes it to the screen's handleState.
 */
package app.payments.otp

import androidx.lifecycle.Observer
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.paymentsby.otp.PaymentsByOtpScreen

class ScreenEventObserver<T>(private val screen: PaymentsByOtpScreen): Observer<T> {
    override fun onChanged(it: T?) {
        screen.handleState(it as PaymentsByOtpEvent)
    }
}
