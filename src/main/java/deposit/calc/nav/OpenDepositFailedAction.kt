/*
 * Navigation action to the deposit failed screen. The fourth argument is main_screen when
 * CatalogFlowState.catalogMainFlow is true, otherwise catalog_screen.
 */
package deposit.calc.nav

import androidx.navigation.NavController
import deposit.presentation.binding.CatalogFlowState
import payment.nav.paymentNavigate
import ru.teltarel.android.beta.R

object OpenDepositFailedAction : (NavController) -> Unit {
    override fun invoke(navigation: NavController) {
        paymentNavigate(
            navigation,
            R.id.deposit_failed_screen,
            null,
            if (CatalogFlowState.catalogMainFlow) R.id.main_screen else R.id.catalog_screen,
            false
        )
    }
}
