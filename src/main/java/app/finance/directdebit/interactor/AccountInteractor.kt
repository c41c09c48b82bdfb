package app.finance.directdebit.interactor

import app.deposit.model.Account
import app.finance.directdebit.model.FinanceTransferAccounts
import ru.teltarel.mbdg.android.datasource.models.FinanceModel

/** The accounts a transfer between the user's own accounts may take from and pay into. */
interface AccountInteractor {

    /** The pair shown first: [defaultFrom] and [defaultTo] where the bank allows them. */
    suspend fun defaultTransferAccounts(defaultFrom: String?, defaultTo: String?): FinanceTransferAccounts

    suspend fun transferSourceFinances(): List<FinanceModel>

    suspend fun depositSourceFinances(accounts: List<Account>): List<FinanceModel>

    suspend fun transferTargetFinances(): List<FinanceModel>

    /** The accounts a payment (a found charge's) may take from: those a transfer may. */
    suspend fun getFinances(): List<FinanceModel> = transferSourceFinances()
}
