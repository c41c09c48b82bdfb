package app.bank.mobile.android.userstories.authorized.mainstory.financeinfo.changepin.presentation.otp

import androidx.fragment.app.Fragment
import app.config.ModuleMarker
import app.fragment.FragmentAware
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

/** Runs the SMS code screen's navigation ([actions]) once the screen is started. */
class OtpRouterImpl(
    val strings: ModuleMarker,
    val actions: ScreenNavigationContext<Fragment>
) : OtpRouter, FragmentAware<Fragment> {

    val navigationContext: ScreenNavigationContext<Fragment>
        get() = actions

    override fun attach(context: Fragment) = actions.attach(context)
}
