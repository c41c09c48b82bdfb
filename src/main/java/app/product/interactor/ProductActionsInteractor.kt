/*
 * Builds the action buttons for one product and decides whether the replenish button is among
 * them. fetchLinks first asks replenishAvailable, then walks the product's actions in order and
 * turns the three known operation ids into ButtonParams with a StringResources title and an icon.
 * All three dependencies are cast to concrete types (StringResources, ActionRepositoryImpl,
 * FinanceActionSourceImpl), so other implementations throw ClassCastException.
 */
package app.product.interactor

import java.math.BigDecimal
import app.config.ModuleMarker
import app.config.StringResources
import app.source.model.ButtonParams
import app.bank.mobile.android.userstories.authorized.mainstory.financeinfo.common.ButtonSource
import app.ops.mapping.ActionRepository
import app.client.di.ActionRepositoryImpl
import app.bank.mobile.android.userstories.authorized.shared.finance.domain.FinanceActionSource
import app.bank.mobile.android.userstories.authorized.shared.finance.domain.FinanceActionSourceImpl
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.datasource.models.OperationId

class ProductActionsInteractor(
    private val source: ModuleMarker,
    private val repository: ActionRepository,
    private val financeInteractor: FinanceActionSource
) : ButtonSource {

    override suspend fun fetchLinks(productId: String): List<ButtonParams> {
        val buttonParamsList = mutableListOf<ButtonParams>()
        // Computed once before the loop, even when the product has no transfer-in action.
        val replenishAvailable = replenishAvailable(productId)
        val actions = (repository as ActionRepositoryImpl).actionsBy(productId)
        actions.forEach { action ->
            if (action.id != OperationId.ACCOUNT_TRANSFER_TRG || replenishAvailable) {
                when (action.id) {
                    OperationId.ACCOUNT_TRANSFER_TRG -> {
                        ButtonParams.create(
                            true,
                            action.id,
                            (source as StringResources).operationReplenishTitle,
                            R.drawable.icon_operation_charge
                        )
                    }
                    OperationId.REQUEST_REQUISITES -> {
                        ButtonParams.create(
                            true,
                            action.id,
                            (source as StringResources).operationRequisitesTitle,
                            R.drawable.icon_operation_requisites

                        )
                    }
                    OperationId.RENAME -> {
                      ButtonParams.create(
                          true,
                          action.id,
                          (source as StringResources).operationRenameTitle,
                          R.drawable.icon_operation_rename
                      )
                    }
                    else -> {
                        // Any other operation id maps to null, which the let below drops, so it
                        // gets no button.
                        null
                    }
                }?.let {
                    buttonParamsList.add(it)
                }
            }
        }

        // Returns a read-only copy, and the buttons keep the order actionsBy gave.
        return buttonParamsList.toList()
    }

    suspend fun replenishAvailable(productId: String): Boolean {
        val account = (financeInteractor as FinanceActionSourceImpl).fetchFinance(productId)

        // Sources that are the product itself, matched by account code or by product id, are
        // removed.
        val transactionSources = (financeInteractor as FinanceActionSourceImpl).fetchOperations(OperationId.ACCOUNT_TRANSFER_SRC).filter {
            (it.accountCode != productId) && (productId != it.productId)
        }

        // True needs at least one remaining source with the account's currency and a balance above
        // zero; for example, a RUB account with a USD source holding 100 and a RUB source holding
        // 0 gives false.
        if (transactionSources.isEmpty()) return false

        // Показываем кнопку "Перечислить"
        // если у пользователя есть еще продукты из TransactionSources с аналогичной текущему валютой

        return transactionSources.any { operationSource ->
            ((account?.getCurrency() == operationSource.getCurrency()) && (operationSource.getBalance() > BigDecimal.ZERO))
        }
    }
}
