package app.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.navigation.runNavigation

/** Runs [action] with the navigation of the first started screen of this context. */
fun ScreenNavigationContext<Fragment>.navigate(action: (NavController) -> Unit) = runNavigation(action)
