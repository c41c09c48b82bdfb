package app.bank.client.core.feature.payment.operation.nalog

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import app.fragment.FragmentAware
import app.ui.navigation.navigateTo
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.navigation.runNavigation

/** Where the taxes' payment goes. */
interface NalogRouter

/** The taxes' screens' navigation, run once the screen is started; [commandBuffer] holds the commands until then. */
class NalogRouterImpl(private val navigation: ScreenNavigationContext<Fragment>) : NalogRouter, FragmentAware<Fragment> by navigation {

    val commandBuffer: ScreenNavigationContext<Fragment> get() = navigation

    fun goBack() = navigation.runNavigation { it.navigateUp() }

    /** The details of the tax [nalogId]. */
    fun openDetails(nalogId: String) = navigation.runNavigation { it.navigateTo(R.id.nalog_details_screen, bundleOf("nalog_id" to nalogId)) }
}

/** Leaves the taxes. */
object CloseScreenAction : (NavController) -> Unit {
    override fun invoke(nav: NavController) {
        nav.popBackStack(R.id.nalog_graph, true)
    }
}

/** The bank's [message] over the taxes, as a notice the user closes. */
class ShowMessageAction(private val message: String) : (NavController) -> Unit {
    override fun invoke(nav: NavController) = nav.navigateTo(R.id.limit_error_screen, bundleOf("title" to "", "message" to message))
}
