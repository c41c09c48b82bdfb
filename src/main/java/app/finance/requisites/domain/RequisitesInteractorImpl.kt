package app.finance.requisites.domain

import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers as T
import app.client.mobile.android.userstories.authorized.mainstory.financeinfo.requisites.domain.model.RequisitesData

internal class RequisitesInteractorImpl (private val repository: RequisitesRepository) : RequisitesInteractor {

    /**
     * The repository call runs on T.IO, and its result is returned
     * to the caller.
     */
    suspend fun requisitesBy (accountNumber: String): RequisitesData = withContext(T.IO) {
        repository.requisitesBy(accountNumber)
    }
}
