package common.extensions

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import app.navigation.navigate as navigateWith
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

/** Runs [action] with the navigation of [context]'s screen, as soon as the screen is started. */
fun navigate(context: ScreenNavigationContext<Fragment>, action: (NavController) -> Unit) = context.navigateWith(action)
