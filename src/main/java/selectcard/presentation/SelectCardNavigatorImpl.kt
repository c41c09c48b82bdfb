/*
 * Navigates through a ScreenNavigationContext: attach casts the LifecycleOwner to Fragment and
 * hands it over, and bindNavigateUp passes a back stack pop to runWhenStarted.
 */
package selectcard.presentation

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.fragment.findNavController
import app.fragment.FragmentAware
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

class SelectCardNavigatorImpl(
    private val navigationContext: ScreenNavigationContext<Fragment>
) : SelectCardNavigator, FragmentAware<LifecycleOwner> {

    override fun attach(context: LifecycleOwner) = navigationContext.attach(context as Fragment)

    override fun bindNavigateUp() = navigationContext.runWhenStarted { NavigateUpAction(it.findNavController()) }

}
