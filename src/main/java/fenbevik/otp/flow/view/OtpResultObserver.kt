package fenbevik.otp.flow.view

import app.config.features.details.CardRequisitesState as BelbeTiaState
import androidx.lifecycle.Observer as D
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.otp.view.FenbeVikOtpScreen

class OtpResultObserver<T>(private val screen: FenbeVikOtpScreen) : D<BelbeTiaState> {
    /**
     * The countdown's state (the timer or the resend button, and the code's error) is drawn by the holder.
     */
    override fun onChanged(value: BelbeTiaState) {
        screen.holder.renderResendTimer(value)
    }
}
