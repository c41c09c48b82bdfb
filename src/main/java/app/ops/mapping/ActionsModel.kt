package app.ops.mapping

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import app.base.BaseViewModel
import app.finance.navigation.ReplenishmentDirectDebitNavigation
import app.fragment.FragmentAware
import app.navigation.navigate
import app.ui.navigation.navigateTo
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.datasource.models.OperationId
import ru.teltarel.mbdg.android.navigation.ScreenNavigationContext
import timber.log.Timber

/** The action buttons of a product page: each opens its operation for the page's account. */
class ActionsModel(private val navigation: ScreenNavigationContext<Fragment>) : BaseViewModel(), FragmentAware<Fragment> {

    fun handleAction(action: OperationId, accountCode: String) {
        when (action) {
            OperationId.RENAME -> navigation.navigate { it.navigateTo(R.id.rename_product, bundleOf("product_id_key" to accountCode)) }
            OperationId.REQUEST_REQUISITES -> navigation.navigate { it.navigateTo(R.id.requisites_sheet_screen, bundleOf("ACCOUNT_CODE" to accountCode)) }
            OperationId.ACCOUNT_TRANSFER_TRG -> navigation.navigate(ReplenishmentDirectDebitNavigation(accountCode, null))
            else -> Timber.e("Unsupported action $action")
        }
    }

    fun bind(screen: Fragment) = attach(screen)

    override fun attach(context: Fragment) = navigation.attach(context)
}
