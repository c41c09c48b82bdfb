package lanmerel.domain

import lanmerel.data.LanmeRelRepository
import lanmerel.data.LanmeRelRepositoryImpl
import app.deposit.model3.DepositFormSearchError
import app.deposit.model3.DepositIssueResultError
import app.deposit.model3.SearchBody
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

// интерфейс репозитория пуст, методы вызываются у реализации
class LanmeRelInteractorImpl(private val repository: LanmeRelRepository) : LanmeRelInteractor {
    /**
     * Runs on Dispatchers.IO. Throws ClassCastException if the repository is not a
     * LanmeRelRepositoryImpl.
     */
    suspend fun form(currencyCode: String): DepositFormSearchError =
        withContext(Dispatchers.IO) { (repository as LanmeRelRepositoryImpl).form(currencyCode) }


    /**
     * Same dispatcher and cast rule as form.
     */
    suspend fun search(searchBody: SearchBody): DepositIssueResultError {
        return withContext(Dispatchers.IO) { (repository as LanmeRelRepositoryImpl).search(searchBody) }
    }
}
