/*
 * Route object that only binds the ScreenNavigationContext its caller supplies to a fragment; it
 * implements the SbpRoute marker.
 */
package app.sbp.navigation

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.fragment.FragmentAware
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

class SbpRouteNavigator(
    private val navContext: ScreenNavigationContext<Fragment>
) : SbpRoute, FragmentAware<LifecycleOwner> {

    override fun attach(context: LifecycleOwner) {
        // The cast fails with ClassCastException for owners that are not Fragments.
        navContext.attach(context as Fragment)
    }
}
