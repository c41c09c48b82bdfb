/*
 * View model for the decline screen that holds the error code and closes the screen through its
 * router.
 */
package app.elnorix.decline

import androidx.fragment.app.Fragment
import app.fragment.FragmentAware
import app.navigation.navigate
import app.base.BaseViewModel

class DeclineViewModel(val errorCode: String, private val router: DeclineRouter) :
    BaseViewModel(), FragmentAware<Fragment> {

    fun closeScreen() {
        // Throws ClassCastException unless the router is a FragmentRouter.
        navigate((router as FragmentRouter).navContext, PopBackStackAction)
    }

    override fun attach(context: Fragment) {
        @Suppress("UNCHECKED_CAST")
        if (router is FragmentAware<*>) (router as FragmentAware<Fragment>).attach(context)
    }
}
