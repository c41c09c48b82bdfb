package app.payments.otp

import androidx.lifecycle.Observer
import app.otp.BelbeTiaState
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.paymentsby.otp.PaymentsByOtpScreen

class PaymentsByOtpStateObserver<T>(private val screen: PaymentsByOtpScreen): Observer<T>{
    override fun onChanged(it: T?) {
        // Every value must be a BelbeTiaState. It is rendered through the screen's holder
        // with the screen's source.
        PaymentsByOtpScreen.getHolder(screen).render(screen.source, it as BelbeTiaState)
    }
}
