package deposit.presentation.binding

import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import common.ext.showToast
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.userstories.authorized.productcatalogstory.deposit.presentation.view.DepositViewScreen

/** Leaves the deposit-opening flow for the screen it was started from. */
object CloseCommand : (NavController) -> Unit {
    override fun invoke(navigation: NavController) {
        navigation.popBackStack(if (CatalogFlowState.fromMain) R.id.main_screen else R.id.catalog_screen, false)
    }
}

/** Shows the deposit's term conditions over the deposit screen. */
object ShowTermsEvent : (Fragment) -> Unit {
    override fun invoke(screen: Fragment) {
        showToast(screen, "Срок вклада", (screen as DepositViewScreen).model.getPrecondition().termHint.orEmpty())
    }
}

/** Shows how the deposit's rate is set over the deposit screen. */
object ShowRatesEvent : (Fragment) -> Unit {
    override fun invoke(screen: Fragment) {
        showToast(screen, "Процентная ставка", (screen as DepositViewScreen).model.getPrecondition().rateHint.orEmpty())
    }
}
