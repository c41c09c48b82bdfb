/*
 * Turns a DepositIssueResponseDto into the domain DepositIssueResponse, parsing the raw state
 * through DepositStatus.fromValue.
 */
package app.deposit.mapper

import app.deposit.model.DepositIssueResponse
import app.deposit.model2.DepositStatus
import ru.teltarel.mbdg.android.client_sdk.dto.saving.deposit.DepositIssueResponseDto

class DepositIssueResponseMapper() {

    /**
     * A null issueId or state throws NullPointerException, while consentKBO is passed through
     * unchanged and may stay null.
     */
    fun toDepositIssueResponse(dto: DepositIssueResponseDto): DepositIssueResponse {
        return DepositIssueResponse(
            issueId = dto.issueId!!,
            state = DepositStatus.fromValue(dto.state!!),
            consentKBO = dto.consentKBO
        )
    }
}
