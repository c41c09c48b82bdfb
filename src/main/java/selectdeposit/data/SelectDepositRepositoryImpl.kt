/*
 * Implements SelectDepositRepository over SavingService: createIssue suspends on the service's
 * createIssue call and converts the response with DepositIssueResultMapper into a
 * DepositIssueResultError.
 */
package selectdeposit.data

import app.deposit.mapper2.DepositIssueResultMapper
import app.deposit.model3.DepositIssueResultError
import ru.teltarel.mbdg.android.client_sdk.services.SavingService

internal class SelectDepositRepositoryImpl(
    private val service: SavingService,
    private val mapper: DepositIssueResultMapper
) : SelectDepositRepository {

    /*
     * Открытие вклада
     * */
    suspend fun createIssue(): DepositIssueResultError = mapper.map(service.createIssue())
}
