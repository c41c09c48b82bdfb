package app.ui.finance.overdraft.maps

import app.finance.info.link.LinkRepositoryImpl
import financeinfo.domain.link.model.LinkResultError
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class LinkInteractorImpl(
    private val repository: LinkRepository
) : LinkInteractor {
    /**
     * Runs on Dispatchers.IO; repository must be a LinkRepositoryImpl, otherwise the cast throws
     * ClassCastException.
     */
    suspend fun linkCarLoan(dealId: String): LinkResultError = withContext(Dispatchers.IO) {
        (repository as LinkRepositoryImpl).linkCarLoan(dealId)
    }
    suspend fun linkMortgage(dealId: String): LinkResultError = withContext(Dispatchers.IO) {
        (repository as LinkRepositoryImpl).linkMortgage(dealId)
    }
}
