package app.finance.requisites.domain

import kotlinx.coroutines.withContext
import kotlinx.coroutines.Dispatchers
import app.client.mobile.android.userstories.authorized.mainstory.financeinfo.requisites.domain.model.RequisitesData

internal class RequisitesInteractorImpl (private val repository: RequisitesRepository) : RequisitesInteractor {

    /**
     * The repository call runs on Dispatchers.IO, and its result is returned
     * to the caller.
     */
    suspend fun requisitesBy (accountNumber: String): RequisitesData = withContext(Dispatchers.IO) {
        repository.requisitesBy(accountNumber)
    }
}
