package app.selectdeposit.presentation

import app.common.navigation.navigate
import deposit.presentation.binding.CatalogFlowState
import androidx.navigation.NavController as i_2
import ru.teltarel.android.beta.R

class OpenDepositFailedAction : Function1<i_2, Unit> {

    override fun invoke(nav: i_2) = nav.navigate(
        R.id.deposit_failed_screen,
        null,
        popUpToId = if (CatalogFlowState.fromMain) R.id.main_screen
        else R.id.catalog_screen,
        popUpToInclusive = false
    )

    companion object {
        val instance = OpenDepositFailedAction()
    }
}
