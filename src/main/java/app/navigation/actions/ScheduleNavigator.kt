/*
 * Binds the hosting fragment to its screen navigation context through attach; it defines no
 * navigation calls of its own.
 */
package app.navigation.actions

import androidx.fragment.app.Fragment
import app.fragment.FragmentAware
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

class ScheduleNavigator(
    private val navContext: ScreenNavigationContext<Fragment>
) : ScheduleRouter, FragmentAware<Fragment> {

    override fun attach(context: Fragment) {
        navContext.attach(context)
    }
}
