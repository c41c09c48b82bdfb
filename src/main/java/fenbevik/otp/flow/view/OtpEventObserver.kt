/*
 * LiveData observer that hands every emitted OtpEvent straight to the screen's handleState.
 */
package fenbevik.otp.flow.view

import androidx.lifecycle.Observer as D
import ru.teltarel.mbdg.android.userstories.authorized.moneytransfersstory.fenbevik.otp.view.FenbeVikOtpScreen

class OtpEventObserver<T>(private val screen: FenbeVikOtpScreen) : D<OtpEvent> {
    override fun onChanged(value: OtpEvent) {
        screen.handleState(value)
    }
}
