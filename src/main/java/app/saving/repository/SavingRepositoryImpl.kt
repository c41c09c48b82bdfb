/*
 * Implements SavingRepository by forwarding each call to SavingService and passing the response
 * through SavingResultMapper into the app's result types. Create and change send the same request
 * body, create under a caller-supplied request id and change under an existing reservation id.
 * Execute acts on an issue id, and no state is kept between calls.
 */
package app.saving.repository

import app.saving.repository.mapper.SavingResultMapper
import app.catalog.errors.AccountDataError
import app.catalog.errors.IssueError
import app.catalog.errors.SavingResultError
import ru.teltarel.mbdg.android.client_sdk.dto.saving.SavingAccountIssueRequest
import ru.teltarel.mbdg.android.client_sdk.services.SavingService

internal class SavingRepositoryImpl(
    private val service: SavingService,
    private val mapper: SavingResultMapper
) : SavingRepository {

    override suspend fun proposals(): AccountDataError {
        val dto = service.fetchAccountInfo()
        return mapper.toSavingAccountInfo(dto)
    }

    override suspend fun create(requestId: String, branchId: String, currencyCode: String, cardType: String): IssueError {
        // Arguments are positional and in the reverse order of this method's parameters, so any
        // reordering must follow SavingAccountIssueRequest's constructor.
        val body = SavingAccountIssueRequest(
            cardType,
            currencyCode,
            branchId
        )
        val dto = service.createAccountIssue(requestId, body)
        return mapper.toPostIssue(dto)
    }

    override suspend fun change(reservationId: String, branchId: String, currencyCode: String, cardType: String): IssueError {
        val body = SavingAccountIssueRequest(
            cardType,
            currencyCode,
            branchId
        )
        // Same body as create, but addressed by the issue's id and mapped as a PUT result.
        val dto = service.changeAccountIssue(reservationId, body)
        return mapper.toPutIssue(dto)
    }

    override suspend fun execute(issueId: String): SavingResultError {
        // The mapper flags the result as an error when the response carries no data.
        val dto = service.executeIssue(issueId)
        return mapper.toPatchIssue(dto)
    }
}
