package app.mobile.client.core.stories.unauthorized.unblock.block

import android.content.Intent
import android.net.Uri
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import app.base.BaseViewModel
import app.fragment.FragmentAware
import app.mobile.client.core.stories.unauthorized.auth.ui.extensions.ViewUtils
import app.unblock.audit.UnblockAuditor
import app.unblock.audit.UnblockManager
import kotlinx.coroutines.launch
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import ru.teltarel.mbdg.android.network_sdk.ErrorResultException

/**
 * The blocked client's choice: unblock by passport (selfie, passport, wait), or, where the bank
 * does not allow that, visit a branch.
 */
class RecoveryViewModel internal constructor(
    private val manager: UnblockManager,
    private val auditor: UnblockAuditor
) : BaseViewModel(), FragmentAware<Fragment> {

    private val navContext = ScreenNavigationContext<Fragment>()

    override fun attach(context: Fragment) = navContext.attach(context)

    fun updateInfo(screen: Fragment) = attach(screen)

    /** Starts an unblocking order: its audit event begins here and goes with it from screen to screen. */
    fun startRecovery() {
        launch {
            val allowed = try {
                manager.orderExists()
                true
            } catch (e: ErrorResultException) {
                if (e.statusCode != FORBIDDEN) throw e
                false
            }
            navContext.runWhenStarted {
                if (allowed) {
                    it.findNavController().navigate(R.id.make_selfie_screen, bundleOf(EVENT_ID_KEY to auditor.newEventId()))
                } else {
                    it.findNavController().navigate(R.id.totally_blocked_screen)
                }
            }
        }
    }

    fun exit() = navContext.runWhenStarted { ViewUtils.closeUnblock(it.requireActivity()) }

    fun openBranches() = navContext.runWhenStarted {
        it.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(BRANCHES_URL)))
    }

    private companion object {
        const val EVENT_ID_KEY = "EVENT_ID_KEY"
        const val FORBIDDEN = 403
        const val BRANCHES_URL = "https://www.lender.example/offices"
    }
}
