/*
 * Copies all five WithdrawIssueDto fields into the model, including the min and max sums and the
 * condition link; any null field throws a NullPointerException.
 */
package app.pelnora.mapper

import app.pelnora.model2.WithdrawIssueModel
import ru.teltarel.mbdg.android.client_sdk.dto.saving.pelnora.WithdrawIssueDto

class WithdrawIssueMapper {
    fun map(dto: WithdrawIssueDto) = WithdrawIssueModel(
        issueId = dto.issueId!!,
        repaymentAccountCode = dto.repaymentAccountCode!!,
        minSum = dto.minSum!!,
        maxSum = dto.maxSum!!,
        conditionLink = dto.conditionLink!!
    )
}
