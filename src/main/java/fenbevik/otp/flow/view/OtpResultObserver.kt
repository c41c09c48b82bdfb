package fenbevik.otp.flow.view

import app.transfers.requisites.BelbeTiaState
import androidx.lifecycle.Observer as D
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.otp.view.FenbeVikOtpScreen

class OtpResultObserver<T>(private val screen: FenbeVikOtpScreen) : D<BelbeTiaState> {
    /**
     * The screen's source is read at call time for each emitted state.
     */
    override fun onChanged(value: BelbeTiaState) {
        screen.holder.render(screen.source, value)
    }
}
