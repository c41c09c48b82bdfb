package app.navigation

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.navigation.runNavigation

/** Runs [action] with the navigation of the first started screen of this context. */
fun ScreenNavigationContext<Fragment>.navigate(action: (NavController) -> Unit) = runNavigation(action)

/** The same, as the digital card screens call it. */
@JvmName("navigateIn")
fun navigate(context: ScreenNavigationContext<Fragment>, action: (NavController) -> Unit) = context.navigate(action)

/** Opens [id] with [args]. */
fun navigateTo(navController: NavController, id: Int, args: Bundle?) = navController.navigate(id, args)

/** Opens [id] with [args], first popping the back stack to [popUpTo] ([inclusive]: that one too). */
fun navigateAndPopUpTo(navController: NavController, id: Int, args: Bundle?, popUpTo: Int, inclusive: Boolean) =
    navController.navigate(id, args, NavOptions.Builder().setPopUpTo(popUpTo, inclusive).build())
