/*
 * Converts the four SDK current-account result DTOs into the app's error-wrapper types. Every
 * method follows one pattern. isError is true exactly when the DTO's data is null, and the payload
 * comes from data. timestamp, id, code, status and message are copied from the optional result
 * block, and debugInfo is always null. ProposalMapper converts the offer and execution payloads,
 * while the two issue mappers keep only issueId.
 */
package app.brinorex.current.repository.mapper

import app.catalog.errors.AccountDataError
import app.catalog.errors.CurrentResultError
import app.catalog.errors.IssueError
import app.client.mobile.core.stories.authorized.catalog.current.navigation.brand.ProposalMapper
import ru.teltarel.mbdg.android.client_sdk.dto.current.GetCurrentAccountInfoResult
import ru.teltarel.mbdg.android.client_sdk.dto.current.PatchCurrentAccountIssueResult
import ru.teltarel.mbdg.android.client_sdk.dto.current.PostCurrentAccountIssueResult
import ru.teltarel.mbdg.android.client_sdk.dto.current.PutCurrentAccountIssueResult

@Suppress("MaxLineLength")
class CurrentMapper(
    private val proposalMapper: ProposalMapper,
) {
    /**
     * The two flags are independent. If data is present but result is null, isError is false and
     * every status field is null. If data is null but result is present, isError is true and the
     * server's code and message are carried.
     */
    fun mapAccountInfo(dto: GetCurrentAccountInfoResult): AccountDataError =
        AccountDataError(
            isError = dto.data == null,
            data = dto.data?.let { proposalMapper.mapProposals(it) },
            timestamp = dto.result?.timestamp,
            id = dto.result?.id,
            code = dto.result?.code,
            status = dto.result?.status,
            message = dto.result?.message,
            debugInfo = null,
        )

    /**
     * When data is absent, the payload becomes an empty string rather than null, so isError, not
     * data, tells a failure apart.
     */
    fun mapPostIssue(dto: PostCurrentAccountIssueResult): IssueError =
        IssueError(
            isError = dto.data == null,
            data = dto.data?.issueId ?: "",
            timestamp = dto.result?.timestamp,
            id = dto.result?.id,
            code = dto.result?.code,
            status = dto.result?.status,
            message = dto.result?.message,
            debugInfo = null,
        )

    /**
     * Same mapping as mapPostIssue for the PUT response. Both yield IssueError, so create and
     * change look alike to callers.
     */
    fun mapPutIssue(dto: PutCurrentAccountIssueResult): IssueError =
        IssueError(
            isError = dto.data == null,
            data = dto.data?.issueId ?: "",
            timestamp = dto.result?.timestamp,
            id = dto.result?.id,
            code = dto.result?.code,
            status = dto.result?.status,
            message = dto.result?.message,
            debugInfo = null,
        )

    /**
     * Unlike the issue mappers, data stays null when the DTO has none, instead of defaulting to an
     * empty value.
     */
    fun mapPatchIssue(dto: PatchCurrentAccountIssueResult): CurrentResultError =
        CurrentResultError(
            isError = dto.data == null,
            data = dto.data?.let { proposalMapper.mapPatchResponse(it) },
            timestamp = dto.result?.timestamp,
            id = dto.result?.id,
            code = dto.result?.code,
            status = dto.result?.status,
            message = dto.result?.message,
            debugInfo = null,
        )
}
