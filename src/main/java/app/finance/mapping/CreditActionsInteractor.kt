package app.finance.mapping

import app.client.di.ActionRepositoryImpl
import app.config.StringResources
import app.product.interactor.ProductActionsInteractor
import app.source.model.ButtonParams
import app.ui.finance.overdraft.maps.LinkService
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.datasource.models.OperationId

/**
 * A loan page's action buttons: its account's ([ProductActionsInteractor]: top-up, requisites,
 * rename), then the loan's own that the bank allows on it, early repayment, the payment
 * schedule and its direct debit, in the bank's order.
 */
class CreditActionsInteractor(
    private val products: ProductActionsInteractor,
    private val repository: ActionRepositoryImpl,
    private val strings: StringResources
) : LinkService {

    override suspend fun fetchLinks(url: String): List<ButtonParams> =
        products.fetchLinks(url) + repository.actionsBy(url).mapNotNull { operation ->
            when (operation.id) {
                OperationId.EARLY_REPAYMENT ->
                    ButtonParams.create(true, operation.id, strings.getString("products_action_early_repayment"), R.drawable.icon_operation_early_repayment)
                OperationId.AMORTIZATION_SCHEDULE, OperationId.REQUEST_PAYMENT_SCHEDULE ->
                    ButtonParams.create(true, operation.id, strings.getString("products_schedule_title"), R.drawable.icon_operation_requisites)
                OperationId.MANAGE_DIRECT_DEBIT ->
                    ButtonParams.create(true, operation.id, strings.getString("recurring_action_direct_debit"), R.drawable.icon_operation_flag)
                else -> null
            }
        }
}
