package app.otp.view

import androidx.lifecycle.Observer

import app.mobile.client.android.stories.authorized.main.finance.pin.presentation.otp.CardPaymentConfirmScreen
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.pin.presentation.otp.view.BradeLorOtpScreen

class OtpEventObserver(private val screen: BradeLorOtpScreen) : Observer<CardPaymentConfirmScreen> {

    /**
     * Each emitted CardPaymentConfirmScreen value is passed straight to the screen's renderState.
     */
    override fun onChanged(it: CardPaymentConfirmScreen) {
        screen.render(
            it
        )
    }
}
