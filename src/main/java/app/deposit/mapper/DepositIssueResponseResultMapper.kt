/*
 * Builds a DepositIssueResponseError from a deposit-issue result envelope. The result metadata is
 * copied field by field, and the payload goes through DepositIssueResponseMapper when it is
 * present.
 */
package app.deposit.mapper

import app.deposit.model.DepositIssueResponse
import app.deposit.model.DepositIssueResponseError
import app.deposit.model2.DepositStatus
import ru.teltarel.mbdg.android.client_sdk.dto.saving.deposit.DepositIssueResponseResultDto

class DepositIssueResponseResultMapper(
    private val mapper: DepositIssueResponseMapper
) {

    /**
     * Each metadata field becomes null when the result block is missing, and isError depends only
     * on whether data is null.
     */
    fun toDepositIssueResponseError(dto : DepositIssueResponseResultDto): DepositIssueResponseError {
        return DepositIssueResponseError(
            id = dto.result?.id,
            code = dto.result?.code,
            message = dto.result?.message,
            status = dto.result?.status,
            timestamp = dto.result?.timestamp,
            isError = dto.data == null,
            data = if (dto.data != null) {
                mapper.toDepositIssueResponse(dto.data!!)
            } else {
                // Without a payload, data is a placeholder with an empty issueId, FAILED state and
                // null consent, so the caller always receives a non-null response object.
                DepositIssueResponse(
                    issueId = "",
                    state = DepositStatus.FAILED,
                    consentKBO = null

                )
            }
        )
    }
}
