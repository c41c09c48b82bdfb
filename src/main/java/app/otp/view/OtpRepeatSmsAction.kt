/*
 * Click action that asks the screen's view model to repeat the SMS.
 */
package app.otp.view

import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.pin.presentation.otp.view.BradeLorOtpScreen

class OtpRepeatSmsAction(private val screen: BradeLorOtpScreen) : Function0<Unit> {

    override fun invoke() {
        screen.viewModel.repeatSms()
    }
}
