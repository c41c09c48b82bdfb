/*
 * View model for the registration stub: attach hands the fragment to the router, and
 * resetNavigation pops the fragment's NavController back stack inside runWhenStarted.
 */
package app.registration

import androidx.fragment.app.Fragment
import app.base.BaseViewModel
import app.fragment.FragmentAware
import androidx.navigation.fragment.findNavController

class RegistrationViewModel(
    val router: RegistrationRouter
) : BaseViewModel(), FragmentAware<Fragment> {

    fun resetNavigation() {
        (router as NavigationRouter).navigation.runWhenStarted { _navigator ->
            _navigator.findNavController().popBackStack()
        }
    }

    /**
     * A router that is not FragmentAware makes the safe cast yield null, so nothing is attached.
     */
    override fun attach(context: Fragment) {
        @Suppress("UNCHECKED_CAST")
        (router as? FragmentAware<Fragment>)?.attach(context)
    }
}
