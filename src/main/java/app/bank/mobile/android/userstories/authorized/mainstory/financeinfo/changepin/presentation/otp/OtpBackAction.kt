package app.bank.mobile.android.userstories.authorized.mainstory.financeinfo.changepin.presentation.otp

import androidx.navigation.NavController
import ru.teltarel.android.beta.R

/** Leaves the PIN change: back to the screen it was started from. */
object OtpBackAction : (NavController) -> Unit {
    override fun invoke(navigation: NavController) {
        navigation.popBackStack(R.id.change_card_pin_screen, true)
    }
}
