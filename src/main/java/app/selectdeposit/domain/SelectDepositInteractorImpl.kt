/*
 * Runs repository issue creation on the IO dispatcher, so a suspending caller can await it without
 * blocking its own thread.
 */
package app.selectdeposit.domain

import app.deposit.model3.DepositIssueResultError
import selectdeposit.data.SelectDepositRepository
import selectdeposit.data.SelectDepositRepositoryImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SelectDepositInteractorImpl(
    private val repository: SelectDepositRepository
) : SelectDepositInteractor {

    /**
     * Requires the repository to be a SelectDepositRepositoryImpl, otherwise the cast fails.
     */
    suspend fun createIssue(): DepositIssueResultError = withContext(Dispatchers.IO) {
        (repository as SelectDepositRepositoryImpl).createIssue()
    }
}
