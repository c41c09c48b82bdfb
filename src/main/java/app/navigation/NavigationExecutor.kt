package app.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.navigation.runNavigation

/** Runs a navigation action as soon as a screen of the context is started. */
object NavigationExecutor {
    @JvmStatic
    fun execute(context: ScreenNavigationContext<Fragment>, action: (NavController) -> Unit) = context.runNavigation(action)
}
