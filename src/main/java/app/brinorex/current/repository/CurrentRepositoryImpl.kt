/*
 * Opens, changes and executes current-account issues by calling CurrentService and passing each
 * raw SDK result through CurrentMapper, so callers get the app's error-wrapped types instead of
 * SDK DTOs. Each method is one service call followed by one mapper call. No state is kept beyond
 * the two injected collaborators. create and change build the same CurrentAccountIssueRequest,
 * with branchId sent as branchCode.
 */
package app.brinorex.current.repository

import app.catalog.errors.AccountDataError
import app.catalog.errors.CurrentResultError
import app.catalog.errors.IssueError
import app.brinorex.current.repository.mapper.CurrentMapper
import ru.teltarel.mbdg.android.client_sdk.dto.current.CurrentAccountIssueRequest
import ru.teltarel.mbdg.android.client_sdk.services.CurrentService

class CurrentRepositoryImpl(
    private val service: CurrentService,
    private val mapper: CurrentMapper,
) : CurrentRepository {

    /**
     * Takes no arguments. isError in the result is set only by whether the DTO carries data.
     */
    override suspend fun proposals(): AccountDataError =
        mapper.mapAccountInfo(
            dto = service.fetchAccountInfo(),
        )

    /**
     * Change and create send the same request body. They differ only in the key, the issue's id
     * versus the idempotence key, and the service call.
     */
    override suspend fun change(
        issueId: String,
        branchId: String,
        currency: String,
        cardType: String,
    ): IssueError =
        mapper.mapPutIssue(
            dto = service.changeAccountIssue(
                id = issueId,
                data = CurrentAccountIssueRequest(
                    cardType = cardType,
                    currency = currency,
                    branchCode = branchId,
                ),
            ),
        )

    /**
     * The caller-supplied issueId is sent as the idempotence key, not as an existing issue's id.
     * The id the service reports comes back as the data of mapPostIssue.
     */
    override suspend fun create(
        issueId: String,
        branchId: String,
        currency: String,
        cardType: String,
    ): IssueError =
        mapper.mapPostIssue(
            dto = service.createAccountIssue(
                idempotenceKey = issueId,
                data = CurrentAccountIssueRequest(
                    cardType = cardType,
                    currency = currency,
                    branchCode = branchId,
                ),
            ),
        )

    /**
     * The id goes straight to executeAccountIssue. The execution payload is converted by
     * ProposalMapper inside mapPatchIssue.
     */
    override suspend fun execute(id: String): CurrentResultError =
        mapper.mapPatchIssue(
            dto = service.executeAccountIssue(id),
        )
}
