package app.navigation.context

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.navigation.runNavigation
import timber.log.Timber

/** Runs [action] like navigate does, but a failing command (no app to open a link, say) is only logged. */
fun ScreenNavigationContext<Fragment>.navigateSafely(action: (NavController) -> Unit) = runNavigation {
    try {
        action(it)
    } catch (e: RuntimeException) {
        Timber.e(e)
    }
}
