/*
 * Satisfies the schedule navigation contract and, on attach, passes the lifecycle owner to the
 * navigation context as a Fragment. Any owner that is not a Fragment makes the cast throw
 * ClassCastException.
 */
package app.credit.schedule.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.fragment.FragmentAware
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

class ScheduleNavigationAdapter(
    val navContext: ScreenNavigationContext<Fragment>
) : ScheduleNavigation,
    FragmentAware<LifecycleOwner> {

    override fun attach(context: LifecycleOwner) {
        navContext.attach(context as Fragment)
    }
}
