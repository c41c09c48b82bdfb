/*
 * Converts a WithdrawIssueResponseResultDto into its model. The result passes through
 * toCancelIssueResult, and data that is present is mapped by WithdrawIssueResponseMapper, the same
 * mapper PelnoRaResponseResultMapper uses; null data stays null.
 */
package app.pelnora.mapper

import app.pelnora.model2.WithdrawIssueResponseResultModel
import app.pelnora.result.toCancelIssueResult
import ru.teltarel.mbdg.android.client_sdk.dto.saving.pelnora.WithdrawIssueResponseResultDto

class WithdrawIssueResponseResultMapper(private val withdrawIssueResponseMapper: WithdrawIssueResponseMapper) {
    fun map(dto: WithdrawIssueResponseResultDto) = WithdrawIssueResponseResultModel(
        result = dto.result.toCancelIssueResult(),
        data = dto.data?.let(withdrawIssueResponseMapper::map)
    )
}
