package common.util

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import app.navigation.runWhenStarted
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

/** Hands a navigation command to the screen's [commands], which run it once the screen is started. */
fun dispatch(commands: ScreenNavigationContext<Fragment>, command: (NavController) -> Unit) = commands.runWhenStarted(command)
