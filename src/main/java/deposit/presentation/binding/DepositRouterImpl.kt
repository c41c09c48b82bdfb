package deposit.presentation.binding

import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import app.claim.model.ClaimModel
import app.deposit.model2.DepositResult
import app.deposit.model2.ErrorModel
import app.fragment.FragmentAware
import app.navigation.runWhenStarted
import app.selectdeposit.presentation.OpenDepositErrorAction
import common.ext.showToast
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext

/** Navigation of the deposit, confirmation, error and failed screens of the deposit-opening flow. */
class DepositRouterImpl(
    private val navContext: ScreenNavigationContext<Fragment>
) : DepositScreenContract.Router, FragmentAware<Fragment> {

    val events = NavigationEvents(navContext)

    override val closeEvent = events

    override fun attach(context: Fragment) = navContext.attach(context)

    fun showMessage(value: CharSequence, content: String?) =
        navContext.runWhenStarted { screen: Fragment -> showToast(screen, value, content.orEmpty()) }

    /** Opens the confirmation of the deposit the user set up. */
    fun submit(result: DepositResult) = navContext.runWhenStarted { navigation: NavController ->
        navigation.navigate(R.id.deposit_confirm_screen, bundleOf("confirmModel" to result))
    }

    /** The operation's result screen, marked as the deposit flow's. */
    override fun openResult(claim: ClaimModel) = navContext.runWhenStarted { navigation: NavController ->
        navigation.navigate(R.id.transfer_success_screen, bundleOf("KEY_DATA" to claim, "KEY_IS_FROM_DEPOSIT" to true))
    }

    override fun showError(model: ErrorModel) = navContext.runWhenStarted(OpenDepositErrorAction(model))

    override fun openUri(uri: Uri) = navContext.runWhenStarted { screen: Fragment ->
        screen.startActivity(Intent(Intent.ACTION_VIEW, uri))
    }
}
