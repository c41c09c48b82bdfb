/*
 * Builds the list of finances that may serve as a direct debit source. On the IO dispatcher it
 * asks the actions filter for the actions of the direct debit account operation, keeps only their
 * ids, and passes those ids to the finances filter. The two finances aliases name the same type,
 * so the second cast does not change it.
 */
package directdebit.domain

import app.client.di.ActionRepositoryImpl
import app.actions.filter.ActionsFilter
import app.config.filter.finance.FinancesFilter as FinancesRepository
import app.config.filter.finance.FinancesFilter as FinancesRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.teltarel.mbdg.android.datasource.models.FinanceModel
import ru.teltarel.mbdg.android.datasource.models.OperationId

class SelectDirectDebitFinanceInteractorImpl(
    private val actionsFilter: ActionsFilter,
    private val financesFilter: FinancesRepository
) : FinanceFilter {

    suspend fun sourceFinances(): List<FinanceModel> = withContext(Dispatchers.IO) {
        // Throws ClassCastException unless the injected filter is an ActionRepositoryImpl.
        val actionIds = (actionsFilter as ActionRepositoryImpl)
            .getActionsByOperation(OperationId.DIRECT_DEBIT_ACCOUNT)
            .map { action -> action.id }
        (financesFilter as FinancesRepositoryImpl).getFinances(actionIds)
    }
}
