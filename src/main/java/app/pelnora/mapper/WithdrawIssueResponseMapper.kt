/*
 * Maps a withdraw-issue response DTO to its model; sum may stay null, but a null issue id,
 * repayment account code or state throws a NullPointerException.
 */
package app.pelnora.mapper

import app.pelnora.model2.WithdrawIssueResponseModel
import ru.teltarel.mbdg.android.client_sdk.dto.saving.pelnora.WithdrawIssueResponseDto

class WithdrawIssueResponseMapper {
    fun map(dto: WithdrawIssueResponseDto) = WithdrawIssueResponseModel(
        issueId = dto.issueId!!,
        sum = dto.sum,
        repaymentAccountCode = dto.repaymentAccountCode!!,
        state = dto.state!!
    )
}
