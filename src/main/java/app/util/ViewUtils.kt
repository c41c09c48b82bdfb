package app.util

import androidx.fragment.app.Fragment
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

object ViewUtils {
    /** Runs [action] with the navigator's screen once it is started. */
    @JvmStatic
    fun observeAdapter(navigator: ScreenNavigationContext<Fragment>, action: (Fragment) -> Unit) =
        navigator.runWhenStarted(action)
}
