package common.utils

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import app.navigation.runWhenStarted
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

/** Helpers of the deposit settings screen. */
object ViewUtils {

    /** Hands a navigation command to the screen's [events]; it runs once the screen is started. */
    fun sendEvent(events: ScreenNavigationContext<Fragment>, command: (NavController) -> Unit) = events.runWhenStarted(command)
}
