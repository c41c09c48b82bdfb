package app.finance.directdebit.interactor

import app.finance.repository.FinanceRepository
import app.finance.selectaccount.SelectAccountInteractor
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import ru.teltarel.mbdg.android.datasource.models.FinanceModel

/** The user's accounts that a payment may be made from. */
interface AccountInteractor {
    suspend fun getFinances(): List<FinanceModel>
}

/** The current accounts stored on the device, as the account selection shows them. */
class SavingsAccountInteractor(
    private val financeRepository: FinanceRepository,
    private val selection: SelectAccountInteractor = SelectAccountInteractor()
) : AccountInteractor {
    override suspend fun getFinances(): List<FinanceModel> = withContext(Dispatchers.IO) {
        financeRepository.savings().map { selection.toFinance(it) }
    }
}
