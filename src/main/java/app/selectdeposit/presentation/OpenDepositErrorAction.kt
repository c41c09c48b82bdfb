/*
 * Opens the deposit error screen and passes the ErrorModel under the "error_data_key" bundle key.
 */
package app.selectdeposit.presentation

import androidx.core.os.bundleOf
import app.common.navigation.navigate
import deposit.presentation.binding.CatalogFlowState
import app.deposit.model2.ErrorModel
import androidx.navigation.NavController
import ru.teltarel.android.beta.R

class OpenDepositErrorAction(
    val errorData: ErrorModel
) : Function1<NavController, Unit> {

    override fun invoke(nav: NavController) = nav.navigate(
        R.id.deposit_error_screen,
        bundleOf("error_data_key" to errorData),
        popUpToId = if (CatalogFlowState.fromMain)  R.id.main_screen
        else R.id.catalog_screen,
        popUpToInclusive = false
    )
}
