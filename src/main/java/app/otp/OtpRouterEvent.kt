package app.otp

import androidx.navigation.NavController
import app.bank.mobile.android.userstories.authorized.mainstory.financeinfo.changepin.presentation.otp.OtpBackAction

/** Back from the SMS code screen: the PIN change is left. */
object OtpRouterEvent : (NavController) -> Unit by OtpBackAction
