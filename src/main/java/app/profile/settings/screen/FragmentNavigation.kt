package app.profile.settings.screen

import androidx.fragment.app.Fragment
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

/**
 * The settings screen's way out: its navigation, run once the screen is started, and the system's settings of the
 * app; FragmentNavigator implements it.
 */
interface FragmentNavigation {
    val navigationEvents: ScreenNavigationContext<Fragment>

    fun openAppSettings()
}
