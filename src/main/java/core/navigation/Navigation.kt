package core.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import app.common.navigation.navigate
import app.navigation.runWhenStarted
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

/** Runs [action] on the screen's NavController once the screen [host] is started. */
fun navigate(host: ScreenNavigationContext<Fragment>, action: (NavController) -> Unit) = host.runWhenStarted(action)

fun NavController.navigateTo(destinationId: Int, args: Bundle?) = navigate(destinationId, args)

fun NavController.navigateAndPopUpTo(destinationId: Int, args: Bundle?, popUpToId: Int, inclusive: Boolean) =
    navigate(destinationId, args, popUpToId, inclusive)
