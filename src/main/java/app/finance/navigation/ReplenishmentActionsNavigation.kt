/*
 * Navigation action that opens the replenishment actions screen, bundling the open params under
 * the public OPEN_PARAMS key.
 */
package app.finance.navigation

import androidx.core.os.bundleOf
import androidx.navigation.NavController
import replenishment.navigation.params.ReplenishmentOpenParams
import app.ui.navigation.navigateTo
import ru.teltarel.android.beta.R

class ReplenishmentActionsNavigation(
    private val openParams: ReplenishmentOpenParams
) : Function1<NavController, Unit> {
    override fun invoke(navigation: NavController) {
        // bundleOf throws IllegalArgumentException if the params type cannot be stored in a
        // Bundle.
        val args = bundleOf(Pair(OPEN_PARAMS, openParams))
        navigation.navigateTo(R.id.replenishment_actions_screen, args)
    }

    companion object {
        const val OPEN_PARAMS = "OPEN_PARAMS"
    }
}
