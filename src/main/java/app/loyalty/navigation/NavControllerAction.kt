package app.loyalty.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

/** Runs [block] with the navigation of the screen it is given. */
class NavControllerAction(private val block: (NavController) -> Unit) : (Fragment) -> Unit {
    override fun invoke(fragment: Fragment) = block(fragment.findNavController())
}

/** Runs [action] with the first started screen of this context, as soon as there is one. */
@Suppress("UNCHECKED_CAST")
fun ScreenNavigationContext<out Fragment>.perform(action: (Fragment) -> Unit) =
    (this as ScreenNavigationContext<Fragment>).runWhenStarted(action)
