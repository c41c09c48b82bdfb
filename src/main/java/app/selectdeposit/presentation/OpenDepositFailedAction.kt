/*
 * Opens the deposit-failed screen with no arguments. It pops back to the main or catalog screen,
 * chosen by CatalogFlowState.fromMain, and keeps that screen on the stack.
 */
package app.selectdeposit.presentation

import app.common.navigation.navigate
import deposit.presentation.binding.CatalogFlowState
import androidx.navigation.NavController
import ru.teltarel.android.beta.R

class OpenDepositFailedAction : Function1<NavController, Unit> {

    override fun invoke(nav: NavController) = nav.navigate(
        R.id.deposit_failed_screen,
        null,
        popUpToId = if (CatalogFlowState.fromMain) R.id.main_screen
        else R.id.catalog_screen,
        popUpToInclusive = false
    )

    /**
     * Stateless shared instance that callers can reuse.
     */
    companion object {
        val instance = OpenDepositFailedAction()
    }
}
