/*
 * Navigation action that opens the direct debit actions screen with one bundled parameter object
 * stored under a public key.
 */
package app.finance.navigation

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import l.b.c.a.A.a.f.d.d.directdebit.params.DirectDebitActionsOpenParams
import app.ui.navigation.navigateTo
import ru.teltarel.android.beta.R

class DirectDebitActionsNavigation(
    private val openParams: DirectDebitActionsOpenParams
) : Function1<NavController, Unit> {
    override fun invoke(navigation: NavController) {
        // bundleOf throws IllegalArgumentException unless the params type is one a Bundle can
        // hold.
        val bundle = bundleOf(Pair(DIRECT_DEBIT_OPEN_PARAMS, openParams))
        navigation.navigateTo(R.id.direct_debit_actions_screen, bundle)
    }

    companion object {
        const val DIRECT_DEBIT_OPEN_PARAMS = "DD_ACTIONS_OPEN_PARAMS"
    }
}
