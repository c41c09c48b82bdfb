package app.otp.view

import androidx.lifecycle.Observer

import app.mobile.client.android.stories.authorized.main.finance.pin.presentation.otp.OtpState
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.pin.presentation.otp.view.BradeLorOtpScreen

class OtpEventObserver(private val screen: BradeLorOtpScreen) : Observer<OtpState> {

    /**
     * Each emitted OtpState value is passed straight to the screen's renderState.
     */
    override fun onChanged(it: OtpState) {
        screen.render(
            it
        )
    }
}
