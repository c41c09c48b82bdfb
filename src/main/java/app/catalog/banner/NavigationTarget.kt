package app.catalog.banner

import android.content.Intent
import android.net.Uri
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.NavController
import app.finance.navigation.CreditWebNavigation
import app.fragment.FragmentAware
import common.feature.core.navigation.runWithNavController
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.launch
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.navigation.runWithContext
import ru.teltarel.mbdg.android.userstories.web.model.BannerModel

/**
 * Where the catalog's banners lead: the app's web page, the browser, and the navigation actions sent to [events],
 * run in order with the screen's navigation while its view is shown.
 */
class NavigationTarget(private val navigator: ScreenNavigationContext<Fragment>) : FragmentAware<Fragment> {

    val events = Channel<(NavController) -> Unit>(Channel.UNLIMITED)

    override fun attach(context: Fragment) {
        navigator.attach(context)
        context.viewLifecycleOwner.lifecycleScope.launch { for (action in events) navigator.runWithNavController(action) }
    }

    fun openInternal(model: BannerModel) = navigator.runWithNavController(CreditWebNavigation(model))

    fun openExternal(uri: Uri) = navigator.runWithContext { it.startActivity(Intent(Intent.ACTION_VIEW, uri)) }
}

/** Leaves the catalog. */
object NavigateBackAction : (NavController) -> Unit {
    override fun invoke(controller: NavController) {
        controller.popBackStack()
    }
}
