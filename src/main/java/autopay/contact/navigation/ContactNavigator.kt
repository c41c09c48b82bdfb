/*
 * Routes contact screen navigation through a ScreenNavigationContext: attach hands it the
 * fragment, and clearBackStack pops the top navigation entry through runWhenStarted.
 */
package autopay.contact.navigation

import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.fragment.FragmentAware
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

internal class ContactNavigator(
        private val navContext: ScreenNavigationContext<Fragment>
) : ScreenRouter, FragmentAware<Fragment> {

    override fun attach(context: Fragment) {
        navContext.attach(context)
    }

    fun clearBackStack() = navContext.runWhenStarted { it.findNavController().popBackStack() }
}
