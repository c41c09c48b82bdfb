/*
 * Handles a back press on the OTP screen by passing the screen's context, strings and view model
 * to OtpNavigator.navigate; the callback argument itself is ignored.
 */
package app.otp.view

import androidx.activity.OnBackPressedCallback

import app.otp.holder.OtpNavigator
import ru.teltarel.mbdg.android.userstories.authorized.mainstory.financeinfo.pin.presentation.otp.view.BradeLorOtpScreen

class OtpBackPressHandler(private val screen: BradeLorOtpScreen) :
    Function1<OnBackPressedCallback, Unit> {

    override fun invoke(callback: OnBackPressedCallback) {
        OtpNavigator.navigate(
            screen.requireContext(),
            screen.strings,
            screen.viewModel
        )
    }
}
