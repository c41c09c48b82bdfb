/*
 * Converts the four saving service responses into the app's error-carrying result types. The
 * nested payloads of the proposal and execution responses are handed to SavingIssueRecord, while
 * create and change responses shrink to just the issue id string. The only state held is that
 * delegate.
 */
package app.saving.repository.mapper

import app.catalog.errors.AccountDataError
import app.catalog.errors.IssueError
import app.catalog.errors.SavingResultError
import app.saving.saving.mapper.SavingIssueRecord
import ru.teltarel.mbdg.android.client_sdk.dto.saving.GetSavingAccountInfoResult
import ru.teltarel.mbdg.android.client_sdk.dto.saving.PatchSavingAccountIssueResult
import ru.teltarel.mbdg.android.client_sdk.dto.saving.PostSavingAccountIssueResult
import ru.teltarel.mbdg.android.client_sdk.dto.saving.PutSavingAccountIssueResult

/**
 * Every mapping copies the result block as is and sets isError exactly when data is null.
 */
class SavingResultMapper(
    private val mapper: SavingIssueRecord
) {

    fun toSavingAccountInfo(dto: GetSavingAccountInfoResult): AccountDataError {
        val result = dto.result
        // A missing result block leaves id, code, message, timestamp and status null, and
        // debugInfo is never filled from the response.
        return AccountDataError(
            id = result?.id,
            code = result?.code,
            message = result?.message,
            timestamp = result?.timestamp,
            status = result?.status,
            debugInfo = null,
            isError = dto.data == null,
            data = dto.data?.let { mapper.toSavingProposals(it) }
        )
    }

    /**
     * Because of orEmpty, a response without data yields an empty issue id rather than null, so
     * callers must test isError, not data, to detect failure.
     */
    fun toPostIssue(dto: PostSavingAccountIssueResult): IssueError {
        val result = dto.result
        return IssueError(
            id = result?.id,
            code = result?.code,
            message = result?.message,
            timestamp = result?.timestamp,
            status = result?.status,
            debugInfo = null,
            isError = dto.data == null,
            data = dto.data?.issueId.orEmpty()
        )
    }

    /**
     * This matches toPostIssue except for the response type, so create and change look the same to
     * callers.
     */
    fun toPutIssue(dto: PutSavingAccountIssueResult): IssueError {
        val result = dto.result
        return IssueError(
            id = result?.id,
            code = result?.code,
            message = result?.message,
            timestamp = result?.timestamp,
            status = result?.status,
            debugInfo = null,
            isError = dto.data == null,
            data = dto.data?.issueId.orEmpty()
        )
    }

    /**
     * Unlike the issue mappings, data stays null on failure, since the payload is converted only
     * when present.
     */
    fun toPatchIssue(dto: PatchSavingAccountIssueResult): SavingResultError {
        val result = dto.result
        return SavingResultError(
            id = result?.id,
            code = result?.code,
            message = result?.message,
            timestamp = result?.timestamp,
            status = result?.status,
            debugInfo = null,
            isError = dto.data == null,
            data = dto.data?.let { mapper.toIssueDetails(it) }
        )
    }
}
