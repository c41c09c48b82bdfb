package deposit.data.mapper

import app.deposit.model.DepositIssueExecData
import deposit.data.dto.DepositIssueExecDataDto

/** The consent sent with the issue's execution. */
class IssueExecDataMapper {
    fun map(data: DepositIssueExecData) = DepositIssueExecDataDto(data.consentKBO)
}
