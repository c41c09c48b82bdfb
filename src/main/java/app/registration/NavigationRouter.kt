/*
 * Registration router that passes the fragment it is attached to on to its
 * ScreenNavigationContext.
 */
package app.registration

import androidx.fragment.app.Fragment
import app.fragment.FragmentAware
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

class NavigationRouter(
    val navigation: ScreenNavigationContext<Fragment>
) : RegistrationRouter, FragmentAware<Fragment> {

    override fun attach(context: Fragment) {
        navigation.attach(context)
    }
}
