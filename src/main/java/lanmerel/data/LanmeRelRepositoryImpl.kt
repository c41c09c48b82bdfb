/*
 * Fetches deposit-calculator data from SavingService and converts each raw response with its
 * matching mapper. The methods exist only on this class, not on LanmeRelRepository.
 */
package lanmerel.data

import app.deposit.mapper2.DepositFormSearchResultMapper
import app.deposit.mapper2.DepositIssueResultMapper
import app.deposit.model3.DepositFormSearchError
import app.deposit.model3.DepositIssueResultError
import app.deposit.model3.SearchBody
import ru.teltarel.mbdg.android.client_sdk.services.SavingService

//запросы калькулятора вкладов к SavingService
internal class LanmeRelRepositoryImpl(
    private val service: SavingService,
    private val formMapper: DepositFormSearchResultMapper,
    private val issueMapper: DepositIssueResultMapper
) : LanmeRelRepository {

    /**
     * There is no try/catch, so a failure in the service call reaches the caller before any
     * mapping happens.
     */
    suspend fun form(currencyCode: String): DepositFormSearchError {
        return formMapper.map(service.fetchDepositForm(currencyCode))
    }

    suspend fun search(searchBody: SearchBody): DepositIssueResultError {
        return issueMapper.map(service.searchDeposit(searchBody))
    }
}
