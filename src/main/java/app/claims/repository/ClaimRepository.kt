package app.claims.repository

import app.claims.issue.ClaimsCreateIssueBody
import app.claims.issue.ClaimsCreateIssueResult
import app.claims.issue.ClaimsExecuteIssueBody
import app.claims.issue.ClaimsExecuteIssueResult
import app.personaldata.domain.model.ClaimRequest
import data.mapper.ClaimsUpdateIssueMapper
import data.mapper.ClaimsUpdateIssueResponseMapper
import data.model.claims.ClaimRequestResult
import ru.teltarel.mbdg.android.client_sdk.services.ClaimsService
import ru.teltarel.mbdg.android.network_sdk.ErrorResultException
import ru.teltarel.mbdg.android.userstories.authorized.profilestory.changepersonaldatascreen.domain.ErrorResultClaimsChangeDataExecuted
import ru.teltarel.mbdg.android.userstories.authorized.profilestory.changepersonaldatascreen.domain.FailedResultClaimsChangeDataExecuted

/** Opens a claim's issue at the bank, sends it, and sends the change of a personal-data issue. */
class ClaimRepository(
    private val service: ClaimsService,
    private val requestMapper: ClaimsUpdateIssueMapper = ClaimsUpdateIssueMapper(),
    private val responseMapper: ClaimsUpdateIssueResponseMapper = ClaimsUpdateIssueResponseMapper()
) {

    /**
     * Throws [ErrorResultClaimsChangeDataExecuted] when the bank refuses the change, and
     * [FailedResultClaimsChangeDataExecuted] when it took it but answered with an error code (a
     * sixth character other than '0').
     */
    suspend fun sendClaimRequest(issueId: String, request: ClaimRequest): ClaimRequestResult {
        val result = try {
            responseMapper.map(service.updateIssue(issueId, requestMapper.map(request)))
        } catch (e: ErrorResultException) {
            throw ErrorResultClaimsChangeDataExecuted()
        }
        if (result.errorCode?.getOrNull(5) != '0') throw FailedResultClaimsChangeDataExecuted()
        return result
    }

    /** Opens a new issue at the bank: its form (the client's name, hints, delivery types). */
    suspend fun createIssue(body: ClaimsCreateIssueBody): ClaimsCreateIssueResult = service.createIssue(body)

    /** Sends the filled issue [id]. */
    suspend fun executeIssue(id: String, body: ClaimsExecuteIssueBody): ClaimsExecuteIssueResult = service.executeIssue(id, body)
}
