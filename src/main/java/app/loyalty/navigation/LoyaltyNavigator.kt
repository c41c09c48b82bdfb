/*
 * The navigator that TravelViewModelFactory gives to TravelLoyaltyViewModel. attach binds its
 * ScreenNavigationContext to the owning fragment, and each open method hands a step to that
 * context. openUri passes a Context step that starts an ACTION_VIEW intent. openDetach and
 * openManage pass NavController steps through the imported navigate helper.
 */
package app.loyalty.navigation

import android.net.Uri
import androidx.fragment.app.Fragment
import app.navigation.navigate as runWithNavController
import app.loyalty.bonus.model.DeactivateProgram as DetachData
import app.loyalty.bonus.model.ManageCardData
import androidx.lifecycle.LifecycleOwner
import app.fragment.FragmentAware
import ru.teltarel.mbdg.android.navigation.runWithContext
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

class LoyaltyNavigator(private val navigationContext: ScreenNavigationContext<Fragment>) : FragmentAware<LifecycleOwner>,
    LoyaltyNavigation {

    /**
     * An owner that is not a Fragment throws here.
     */
    override fun attach(from: androidx.lifecycle.LifecycleOwner) = from.let { it as Fragment }.also(navigationContext::attach).run { }

    fun openUri(uri: Uri) {
        navigationContext.runWithContext(ViewUriIntent(uri))
    }

    fun openDetach(data: DetachData) {
        navigationContext.runWithNavController(DetachCardAction(data))
    }

    fun openManage(data: ManageCardData) {
        navigationContext.runWithNavController(ManageCardAction(data))
    }

}
