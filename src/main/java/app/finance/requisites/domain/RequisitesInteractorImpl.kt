package app.finance.requisites.domain

import app.ui.util.ViewUtils
import kotlinx.coroutines.Dispatchers as T
import app.client.mobile.android.userstories.authorized.mainstory.financeinfo.requisites.domain.model.RequisitesData

internal class RequisitesInteractorImpl (private val repository: RequisitesRepository) : RequisitesInteractor {

    /**
     * The repository call runs inside ViewUtils.withContext with T.IO, and its result is returned
     * to the caller.
     */
    suspend fun requisitesBy (accountNumber: String): RequisitesData = ViewUtils.withContext(T.IO) {
        repository.requisitesBy(accountNumber)
    }
}
