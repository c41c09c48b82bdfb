package app.common.util

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.navigation.runNavigation

/** Runs a navigation [command] on the screen attached to [scope], once it is started. */
fun executeCommand(scope: ScreenNavigationContext<Fragment>, command: (NavController) -> Unit) = scope.runNavigation(command)
