package app.saving.repository

import app.saving.repository.mapper.SavingResultMapper
import app.catalog.errors.AccountDataError
import app.catalog.errors.IssueError
import app.catalog.errors.SavingResultError
import ru.teltarel.mbdg.android.client_sdk.dto.saving.SavingAccountIssueRequest
import ru.teltarel.mbdg.android.client_sdk.services.SavingService

class SavingRepositoryImpl(
    private val service: SavingService,
    private val mapper: SavingResultMapper
) : SavingRepository {

    suspend fun proposals(): AccountDataError {
        val dto = service.fetchAccountInfo()
        return mapper.toSavingAccountInfo(dto)
    }

    suspend fun create(accountId: String, proposalId: String, title: String, comment: String): IssueError {
        // The constructor takes comment, title, proposalId in that order, the reverse of the
        // parameters; all are Strings, so a swap still compiles.
        val body = SavingAccountIssueRequest(
            comment,
            title,
            proposalId
        )
        val dto = service.createAccountIssue(accountId, body)
        return mapper.toPostIssue(dto)
    }

    suspend fun change(issueId: String, proposalId: String, title: String, comment: String): IssueError {
        val body = SavingAccountIssueRequest(
            comment,
            title,
            proposalId
        )
        // Same body as create, but addressed by issueId and mapped as a PUT result.
        val dto = service.changeAccountIssue(issueId, body)
        return mapper.toPutIssue(dto)
    }

    suspend fun execute(issueId: String): SavingResultError {
        val dto = service.executeIssue(issueId)
        return mapper.toPatchIssue(dto)
    }
}
