package app.navigation

import androidx.fragment.app.Fragment
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

/** Runs a navigation action on the screen's NavController as soon as the screen is started. */
fun ScreenNavigationContext<Fragment>.runWhenStarted(action: (NavController) -> Unit) =
    runWhenStarted { fragment: Fragment -> action(fragment.findNavController()) }

/** The same, under the name the claims' navigator calls it. */
fun ScreenNavigationContext<Fragment>.withNavController(action: (NavController) -> Unit) = runWhenStarted(action)

/** Opens [id] with [args] and the [options] being built. */
fun NavController.navigateWithOptions(id: Int, args: Bundle?, options: NavOptions.Builder) = navigate(id, args, options.build())
