package common.feature.core.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.navigation.runNavigation

/** Runs [action] with the navigation of the first started screen, as soon as there is one. */
fun ScreenNavigationContext<Fragment>.runWithNavController(action: (NavController) -> Unit) = runNavigation(action)
