package deposit.presentation.binding

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import app.navigation.runWhenStarted
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

/** The commands sent to a deposit screen; each runs once the screen is started. */
class NavigationEvents(private val navContext: ScreenNavigationContext<Fragment>) {

    fun send(command: (NavController) -> Unit) = navContext.runWhenStarted(command)

    @JvmName("sendToScreen")
    fun send(command: (Fragment) -> Unit) = navContext.runWhenStarted(command)
}
