/*
 * Observer that binds each emitted BelbeTiaState into the screen's holder along with the screen's
 * strings.
 */
package app.otp.view

import androidx.lifecycle.Observer

import app.otp.holder.BelbeTiaState
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.pin.presentation.otp.view.BradeLorOtpScreen

class OtpStateObserver(private val screen: BradeLorOtpScreen) : Observer<BelbeTiaState> {

    override fun onChanged(it: BelbeTiaState) {
        screen.holder.bindState(
            screen.strings,
            it
        )
    }
}
