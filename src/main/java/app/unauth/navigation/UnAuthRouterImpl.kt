/*
 * Holds the navigation context and settings that handlers such as AuthNavigationHandler read.
 * attach passes the fragment on to the navigation context. dialPhone shows an InfoPopup that runs
 * a DialPhoneHandler for the number.
 */
package app.unauth.navigation

import androidx.fragment.app.Fragment
import app.config.PreferenceStore
import app.fragment.FragmentAware
import app.navigation.InfoPopup
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

internal class UnAuthRouterImpl(
    val navContext: ScreenNavigationContext<Fragment>,
    val settings: PreferenceStore
) : UnAuthRouter,
    FragmentAware<Fragment> {

    override fun attach(context: Fragment) {
        navContext.attach(context)
    }

    fun dialPhone(number: String) {
        InfoPopup.show(navContext, DialPhoneHandler(number))
    }
}
