package app.tortelin

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner as u
import app.navigation.FragmentAware
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

class RenameNavigator(private val navContext: ScreenNavigationContext<Fragment>) : RenameMarker,
    FragmentAware {

    /**
     * The target must be a Fragment; any other value throws ClassCastException at the cast.
     */
    override fun navigate(target: u) {
        navContext.navigateTo(target as Fragment)
    }

}
