/*
 * Observer that casts every value to CardRequisitesState and hands it, with the screen's source,
 * to the holder's updateState; a value of any other type makes the cast throw.
 */
package app.payments.otp

import androidx.lifecycle.Observer
import app.config.features.details.CardRequisitesState
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.paymentsby.otp.PaymentsByOtpScreen

class PaymentsByOtpStateObserver<T>(private val screen: PaymentsByOtpScreen): Observer<T>{
    override fun onChanged(it: T?) {
        screen.holder.updateState(screen.source, it as CardRequisitesState)
    }
}
