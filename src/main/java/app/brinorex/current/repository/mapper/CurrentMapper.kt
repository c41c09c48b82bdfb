package app.brinorex.current.repository.mapper

import app.catalog.errors.AccountDataError
import app.catalog.errors.CurrentResultError
import app.catalog.errors.IssueError
import app.brinorex.current.presentation.mapper.ProposalMapper
import ru.teltarel.mbdg.android.client_sdk.dto.current.GetCurrentAccountInfoResult
import ru.teltarel.mbdg.android.client_sdk.dto.current.PatchCurrentAccountIssueResult
import ru.teltarel.mbdg.android.client_sdk.dto.current.PostCurrentAccountIssueResult
import ru.teltarel.mbdg.android.client_sdk.dto.current.PutCurrentAccountIssueResult

@Suppress("MaxLineLength")
class CurrentMapper(
    private val proposalMapper: ProposalMapper,
) {
    /**
     * Every mapper derives error from data alone, so null data means failure whatever
     * result.status says. Cause is always null here. The result fields are copied through
     * unchanged.
     */
    fun mapAccountInfo(dto: GetCurrentAccountInfoResult): AccountDataError =
        AccountDataError(
            error = dto.data == null,
            info = dto.data?.let { proposalMapper.mapProposals(it) },
            cause = null,
            id = dto.result.id,
            code = dto.result.code,
            status = dto.result.status,
            message = dto.result.message,
            debugInfo = dto.result.debugInfo,
        )

    /**
     * When data is missing, issueId becomes the empty string. Check error before using issueId.
     */
    fun mapPostIssue(dto: PostCurrentAccountIssueResult): IssueError =
        IssueError(
            error = dto.data == null,
            issueId = dto.data?.issueId ?: "",
            cause = null,
            id = dto.result.id,
            code = dto.result.code,
            status = dto.result.status,
            message = dto.result.message,
            debugInfo = dto.result.debugInfo,
        )

    /**
     * Same mapping as mapPostIssue, for the PUT result type.
     */
    fun mapPutIssue(dto: PutCurrentAccountIssueResult): IssueError =
        IssueError(
            error = dto.data == null,
            issueId = dto.data?.issueId ?: "",
            cause = null,
            id = dto.result.id,
            code = dto.result.code,
            status = dto.result.status,
            message = dto.result.message,
            debugInfo = dto.result.debugInfo,
        )

    /**
     * Info is null exactly when error is true.
     */
    fun mapPatchIssue(dto: PatchCurrentAccountIssueResult): CurrentResultError =
        CurrentResultError(
            error = dto.data == null,
            info = dto.data?.let { proposalMapper.mapPatchResponse(it) },
            cause = null,
            id = dto.result.id,
            code = dto.result.code,
            status = dto.result.status,
            message = dto.result.message,
            debugInfo = dto.result.debugInfo,
        )
}
