package app.common.extensions

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.navigation.runNavigation
import ru.teltarel.mbdg.android.network_sdk.ErrorResultException
import timber.log.Timber

/**
 * Runs [protocolErrorAction] when the bank answered with an error (the answer's envelope), and
 * [errorAction] for any other failure (no connection, a broken answer...).
 */
fun Throwable.handleWithActions(errorAction: () -> Unit, protocolErrorAction: () -> Unit) =
    if (this is ErrorResultException) protocolErrorAction() else errorAction()

/** Runs the navigation [action] on the screen's navigation; a destination the graph lacks is logged, not thrown. */
fun ScreenNavigationContext<Fragment>.navigateSafe(action: (NavController) -> Unit) = runNavigation {
    try {
        action(it)
    } catch (e: IllegalArgumentException) {
        Timber.e(e)
    }
}
