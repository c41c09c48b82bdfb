package deposit.data.mapper

import app.deposit.model.DepositIssueData
import deposit.data.dto.DepositIssueDataDto

/** The deposit's chosen terms as the bank's issue body. */
class IssueDataMapper {
    fun map(data: DepositIssueData) = DepositIssueDataDto(
        data.code, data.currency, data.termId, data.rate, data.sum, data.capitalization, data.repaymentAccount
    )
}
