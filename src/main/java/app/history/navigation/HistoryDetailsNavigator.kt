/*
 * Opens the history details screen by running OpenHistoryDetailsAction with the uid through the
 * screen navigation context.
 */
package app.history.navigation

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import app.fragment.FragmentAware
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.navigation.runNavigation as perform

class HistoryDetailsNavigator(private val navContext: ScreenNavigationContext<Fragment>) :
    HistoryNavigator, FragmentAware<LifecycleOwner> {

    /**
     * Casts the owner to Fragment, so any other owner throws ClassCastException.
     */
    override fun attach(context: LifecycleOwner) {
        navContext.attach(context as Fragment)
    }

    override fun openDetails(uid: String) {
        navContext.perform(OpenHistoryDetailsAction(uid))
    }
}
