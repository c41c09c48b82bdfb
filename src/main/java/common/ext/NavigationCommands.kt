package common.ext

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.navigation.runNavigation
import ru.teltarel.mbdg.android.network_sdk.ErrorResultException

/** Runs [command] on the screen's navigation once it is started. */
fun ScreenNavigationContext<Fragment>.publish(command: (NavController) -> Unit) = runNavigation(command)

/** [onServerError] for the bank's own error answer, [orElse] for any other failure (such as the network's). */
inline fun Throwable.ifServerErrorOrElse(onServerError: () -> Unit, orElse: () -> Unit) =
    if (this is ErrorResultException) onServerError() else orElse()
