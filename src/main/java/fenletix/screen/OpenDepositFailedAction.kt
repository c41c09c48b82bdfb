/*
 * Opens the deposit failure screen, using the main or catalog screen as the pop-up target as
 * chosen by CatalogFlowState.shouldStartFromMain at call time.
 */
package fenletix.screen

import androidx.navigation.NavController
import core.navigation.navigateAndPopUpTo
import deposit.presentation.binding.CatalogFlowState
import ru.teltarel.android.beta.R

object OpenDepositFailedAction : (NavController) -> Unit{

    override fun invoke(navigation: NavController) {
        navigation.navigateAndPopUpTo(
            R.id.deposit_failed_screen,
            null,
            if (CatalogFlowState.shouldStartFromMain) R.id.main_screen else R.id.catalog_screen,
            false
        )
    }
}
