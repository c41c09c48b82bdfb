package navigation.ext

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import app.navigation.runWhenStarted
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

/** Runs [block] with the screen's NavController once the screen is started. */
fun ScreenNavigationContext<Fragment>.withNavigation(block: (NavController) -> Unit) = runWhenStarted(block)
