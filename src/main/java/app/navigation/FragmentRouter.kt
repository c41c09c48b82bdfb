package app.navigation

import androidx.fragment.app.Fragment

/** A router that can also show a screen that is no destination of the flow's graph. */
interface FragmentRouter {
    fun showScreen(screen: Fragment)
}
