package fenbevik.otp.flow.view

import b.q.D
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.otp.view.FenbeVikOtpScreen

class OtpEventObserver<T>(private val screen: FenbeVikOtpScreen) : D<OtpEvent> {
    /**
     * Every event goes to handleState unfiltered.
     */
    override fun a(value: OtpEvent) {
        screen.handleState(value)
    }
}
