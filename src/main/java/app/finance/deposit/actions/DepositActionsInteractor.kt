package app.finance.deposit.actions

import app.config.ModuleMarker
import app.finance.filter.FinanceActionSource
import app.ops.mapping.ActionRepository
import app.source.model.ButtonParams
import app.ui.finance.overdraft.maps.LinkService
import ru.teltarel.android.beta.R
import ru.teltarel.mbdg.android.datasource.models.FinanceNewModel
import ru.teltarel.mbdg.android.datasource.models.OperationId
import java.math.BigDecimal

class DepositActionsInteractor(
    private val source: ModuleMarker,
    private val repository: ActionRepository,
    private val financeFilter: FinanceActionSource,
) : LinkService {

    /**
     * Builds one button per recognised operation, keeping the repository's order; any other
     * operation id maps to null and is dropped.
     */
    override suspend fun fetchLinks(productId: String): List<ButtonParams> =
        repository.getOperations(productId)
            .mapNotNull { operation ->
                when (operation.id) {
                    OperationId.REPLENISHMENT -> {
                        // If the deposit is not found, acc?.currency is null, so only candidates
                        // with a null currency can match.
                        val acc: FinanceNewModel? = financeFilter.findFinance(productId)
                        // With no candidates, any returns false and the replenish button is
                        // disabled.
                        val activeDeposits: List<FinanceNewModel> = financeFilter.findFinances(
                            OperationId.ACCOUNT_TRANSFER_SRC)
                        // Enabled only if another account in the same currency has a positive balance.
                        val accs: Boolean = activeDeposits.any {
                            (it.accountCode != productId || productId != it.productId) &&
                                    acc?.currency == it.currency &&
                                    it.balance > BigDecimal.ZERO
                        }
                        // The replenish button is shown even when disabled; accs only controls
                        // isEnable.
                        ButtonParams.factory.create(
                            isEnable = accs,
                            id = operation.id,
                            label = "пополнить вклад",
                            imageRes = R.drawable.icon_operation_charge
                        )
                    }
                    OperationId.RENAME -> {
                        // The only label taken from the injected source; the others are fixed
                        // strings.
                        ButtonParams.factory.create(
                            isEnable = true,
                            id = operation.id,
                            label = source.renameLabel,
                            imageRes = R.drawable.icon_operation_rename
                        )
                    }
                    // Closing and partial withdrawal are enabled without any balance check.
                    OperationId.FULL_EARLY_DEMAND -> {
                        ButtonParams.factory.create(
                            isEnable = true,
                            id = operation.id,
                            label = "закрыть вклад",
                            imageRes = R.drawable.icon_operation_flag
                        )
                    }
                    OperationId.PARTIAL_EARLY_DEMAND -> {
                        ButtonParams.factory.create(
                            isEnable = true,
                            id = operation.id,
                            label = "Досрочное снятие",
                            imageRes = R.drawable.icon_operation_early_repayment
                        )
                    }
                    else -> null
                }
            }
            .toList()
}
