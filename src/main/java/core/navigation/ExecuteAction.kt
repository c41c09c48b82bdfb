package core.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

/** Runs [action] on the NavController of the attached screen once that screen is started. */
fun ScreenNavigationContext<Fragment>.executeAction(action: (NavController) -> Unit) =
    runWhenStarted { action(it.findNavController()) }
