package app.bank.client.core.feature.payment.operation.nalog

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import app.claim.model.ClaimModel
import app.fragment.FragmentAware
import app.ui.navigation.navigateTo
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.navigation.runNavigation
import java.math.BigDecimal

/** Where the taxes' payment goes. */
interface NalogRouter

/** The taxes' screens' navigation, run once the screen is started; [commandBuffer] holds the commands until then. */
class NalogRouterImpl(private val navigation: ScreenNavigationContext<Fragment>) : NalogRouter, FragmentAware<Fragment> by navigation {

    val commandBuffer: ScreenNavigationContext<Fragment> get() = navigation

    fun goBack() = navigation.runNavigation { it.navigateUp() }

    /** The details of the tax [nalogId]; [limit] is the day's limit left, [limitError] why there is none. */
    fun openDetails(nalogId: String, limit: BigDecimal?, limitError: String?) = navigation.runNavigation {
        it.navigateTo(R.id.nalog_details_screen, bundleOf("nalog_id" to nalogId, "limit" to limit, "limit_error" to limitError))
    }

    fun openSelectAccount() = navigation.runNavigation { it.navigateTo(R.id.nalog_select_account_screen) }

    fun openConfirm() = navigation.runNavigation { it.navigateTo(R.id.nalog_confirm_screen) }

    /** The SMS code's screen takes the confirmation's place. */
    fun openOtp() = navigation.runNavigation {
        it.navigate(R.id.nalog_otp_screen, null, NavOptions.Builder().setPopUpTo(R.id.nalog_confirm_screen, true).build())
    }

    /** The tax paid: the result, in place of the taxes. */
    fun showResult(model: ClaimModel) = navigation.runNavigation {
        it.navigate(R.id.transfer_success_screen, bundleOf("KEY_DATA" to model), NavOptions.Builder().setPopUpTo(R.id.nalog_graph, true).build())
    }
}

/** Closes the confirmation, where it is still open. */
object CloseAction : (NavController) -> Unit {
    override fun invoke(nav: NavController) {
        nav.popBackStack(R.id.nalog_confirm_screen, true)
    }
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
