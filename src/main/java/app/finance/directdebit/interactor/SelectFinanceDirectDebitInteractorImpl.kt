/*
 * Builds the source and target account choices for a transfer between finances. The source and
 * target lists each come from the action ids allowed for one operation, resolved to finance models
 * on the IO dispatcher. defaultTransferAccounts fetches both lists in parallel and lets
 * financesFilter pick a default pair from them. It then decides whether each side is locked.
 */
package app.finance.directdebit.interactor

import app.client.di.ActionRepositoryImpl
import app.finance.directdebit.model.FinanceTransferAccounts
import app.actions.filter.ActionsFilter
import app.config.filter.finance.FinancesFilter
import app.deposit.model.Account
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext
import ru.teltarel.mbdg.android.datasource.models.FinanceModel
import ru.teltarel.mbdg.android.datasource.models.OperationId

internal class SelectFinanceDirectDebitInteractorImpl(
    private val ownAccountId: String?,
    private val actionsFilter: ActionsFilter,
    private val financesFilter: FinancesFilter,
) : AccountInteractor {

    /**
     * If filterFinances yields a null on either side, the result is a default
     * FinanceTransferAccounts. If both sides resolve to the same finance, the preselection is
     * dropped so a transfer cannot go to itself.
     */
    override suspend fun defaultTransferAccounts(
        defaultFrom: String?,
        defaultTo: String?,
    ): FinanceTransferAccounts = coroutineScope {
        // Both lookups start before either await, so they run concurrently within this scope. A
        // failure in one cancels the other.
        val transferSourceFinances = async { transferSourceFinances() }
        val transferTargetFinances = async { transferTargetFinances() }

        val sourceFinances = transferSourceFinances.await()
        val targetFinances = transferTargetFinances.await()
        val (source, target) = financesFilter.filterFinances(
            sourceFinances,
            targetFinances,
            defaultFrom,
            defaultTo
        )

        if (source != null && target != null) {
            if (source == target) {
                FinanceTransferAccounts(
                    sourceFinance = null,
                    targetFinance = null,
                    isLockSource = false,
                    isLockTarget = false,
                    targetFinances = target
                )
            } else {
                FinanceTransferAccounts(
                    sourceFinance = source,
                    targetFinance = target,
                    isLockSource = sourceFinances.size == 1,
                    isLockTarget = targetFinances.size == 1
                )
            }
        } else {
            FinanceTransferAccounts()
        }
    }

    override suspend fun transferSourceFinances(): List<FinanceModel> {

        return withContext(Dispatchers.IO) {
            // This cast throws unless actionsFilter is an ActionRepositoryImpl. Actions with a
            // null id are dropped.
            val actions =
                (actionsFilter as ActionRepositoryImpl).getActionsByOperation(OperationId.ACCOUNT_TRANSFER_SRC)
                    .mapNotNull { action -> action.id }

            val finances = financesFilter.getFinancesByIds(actions)

            // Own account is excluded from the transfer sources.
            finances.filter {
                // When ownAccountId is null, finances whose accountCode or oldAccountCode is null
                // are removed instead.
                it.accountCode != ownAccountId && it.oldAccountCode != ownAccountId
            }
        }
    }

    override suspend fun depositSourceFinances(accounts: List<Account>): List<FinanceModel> {
        return withContext(Dispatchers.IO) {
            // Account ids are passed straight through with no own-account exclusion.
            val accountActionIds = accounts.map { it.id }
            financesFilter.getFinancesByIds(accountActionIds)
        }
    }

    override suspend fun transferTargetFinances(): List<FinanceModel> {
        return withContext(Dispatchers.IO) {
            val actions =
                (actionsFilter as ActionRepositoryImpl).getActionsByOperation(OperationId.ACCOUNT_TRANSFER_TRG)
                    .mapNotNull { action -> action.id }

            // Targets use getFinances rather than getFinancesByIds and keep the caller's own
            // account.
            financesFilter.getFinances(actions)
        }
    }
}
