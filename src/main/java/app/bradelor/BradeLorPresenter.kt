package app.bradelor

import android.os.Bundle
import androidx.fragment.app.Fragment
import app.fragment.FragmentAware
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.client_sdk.global.GlobalErrorHandlerAspect
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.navigation.runNavigation

/**
 * Where the PIN entry screen goes: on to the SMS code or back. [errorHandler] is the app's handler
 * that opens the app-wide notices over the screen.
 */
class BradeLorPresenter(
    val errorHandler: GlobalErrorHandlerAspect,
    private val navigation: ScreenNavigationContext<Fragment>
) : FragmentAware<Fragment> {

    override fun attach(context: Fragment) = navigation.attach(context)

    /** Opens the SMS code screen with [args] (BradeLorOtpScreen.create). */
    fun openOtp(args: Bundle) = navigation.runNavigation { it.navigate(R.id.change_card_pin_otp_screen, args) }

    fun back() = navigation.runNavigation { it.popBackStack() }
}
