package app.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

/** Runs a navigation action on the screen's NavController as soon as the screen is started. */
fun ScreenNavigationContext<Fragment>.runWhenStarted(action: (NavController) -> Unit) =
    runWhenStarted { fragment: Fragment -> action(fragment.findNavController()) }
