package app.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

/** Runs a screen's outward actions once its fragment is started. */
object InfoPopup {

    /** Something done with the activity: a dialer, a browser. */
    fun show(navContext: ScreenNavigationContext<Fragment>, action: (FragmentActivity) -> Unit) =
        navContext.runWhenStarted { action(it.requireActivity()) }

    /** A move to another screen. */
    fun showScreen(navContext: ScreenNavigationContext<Fragment>, action: (NavController) -> Unit) =
        navContext.runWhenStarted { action(it.findNavController()) }
}
