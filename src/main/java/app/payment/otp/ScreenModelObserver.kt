package app.payment.otp

import androidx.lifecycle.Observer
import app.config.features.details.CardRequisitesState as BelbeTiaState
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.vendor.otp.VendorPaymentOtpScreen

class ScreenModelObserver<T>(private val screen: VendorPaymentOtpScreen) : Observer<T> {

    override fun onChanged(type: T) {
        // Any value that is not a BelbeTiaState fails this cast.
        screen.holder.render(screen.source, type as BelbeTiaState)
    }
}
