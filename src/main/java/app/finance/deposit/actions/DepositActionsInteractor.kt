/*
 * Builds the action buttons shown for a deposit. It fetches the operations offered for a product,
 * keeps four operation kinds and turns each into a ButtonParams with a label and an icon.
 * Replenishment is the only button whose availability is computed: it checks the products that can
 * be transfer sources. The other three buttons are always available. The repository and the string
 * source are cast to concrete types, so those must be the instances passed in.
 */
package app.finance.deposit.actions

import app.config.ModuleMarker
import app.bank.mobile.android.userstories.authorized.shared.finance.domain.FinanceActionSourceImpl
import app.client.di.ActionRepositoryImpl
import app.config.StringResources
import app.ops.mapping.ActionRepository
import app.source.model.ButtonParams
import app.ui.finance.overdraft.maps.LinkService
import ru.teltarel.android.beta.R
import app.bank.mobile.android.userstories.authorized.shared.finance.domain.FinanceSource
import ru.teltarel.mbdg.android.datasource.models.OperationId
import java.math.BigDecimal

class DepositActionsInteractor(
    private val source: ModuleMarker,
    private val repository: ActionRepository,
    private val financeFilter: FinanceActionSourceImpl,
) : LinkService {

    /**
     * Requires the repository to be an ActionRepositoryImpl; any other implementation makes the
     * cast throw ClassCastException. Operations of other kinds map to null and are dropped by
     * mapNotNull, so the list keeps the repository's order.
     */
    override suspend fun fetchLinks(productId: String): List<ButtonParams> =
        (repository as ActionRepositoryImpl).actionsBy(productId)
            .mapNotNull { operation ->
                when (operation.id) {
                    OperationId.REPLENISHMENT -> {
                        // If no finance source is found, the currency match below holds only for
                        // sources whose currency is also null.
                        val acc: FinanceSource? = financeFilter.fetchFinance(productId)
                        val activeDeposits: List<FinanceSource> = financeFilter.fetchOperations(
                            OperationId.ACCOUNT_TRANSFER_SRC)
                        // Enabled only if another account in the same currency has a positive balance.
                        val accs: Boolean = activeDeposits.any {
                            (it.accountCode != productId && productId != it.productId) &&
                                    acc?.getCurrency() == it.getCurrency() &&
                                    it.getBalance() > BigDecimal.ZERO
                        }
                        // The label is a fixed string here, unlike rename, which reads its title
                        // from the string resources.
                        ButtonParams.create(
                            available = accs,
                            action = operation.id,
                            text = "пополнить вклад",
                            leftIconId = R.drawable.icon_operation_charge
                        )
                    }
                    // Requires the source to be a StringResources, otherwise the cast throws
                    // ClassCastException.
                    OperationId.RENAME -> {
                        ButtonParams.create(
                            available = true,
                            action = operation.id,
                            text = (source as StringResources).operationRenameTitle,
                            leftIconId = R.drawable.icon_operation_rename
                        )
                    }
                    OperationId.FULL_EARLY_DEMAND -> {
                        ButtonParams.create(
                            available = true,
                            action = operation.id,
                            text = "закрыть вклад",
                            leftIconId = R.drawable.icon_operation_flag
                        )
                    }
                    OperationId.PARTIAL_EARLY_DEMAND -> {
                        ButtonParams.create(
                            available = true,
                            action = operation.id,
                            text = "Досрочное снятие",
                            leftIconId = R.drawable.icon_operation_early_repayment
                        )
                    }
                    else -> null
                }
            }
            .toList()
}
