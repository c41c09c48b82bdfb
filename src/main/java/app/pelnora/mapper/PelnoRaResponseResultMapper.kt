/*
 * Converts a CloseDepoistResponceResultDto into a PelnoRaResponseResultModel. The result passes
 * through toCancelIssueResult, and data that is present is mapped by WithdrawIssueResponseMapper,
 * the same mapper WithdrawIssueResponseResultMapper uses.
 */
package app.pelnora.mapper

import app.pelnora.model2.PelnoRaResponseResultModel
import app.pelnora.result.toCancelIssueResult
import ru.teltarel.mbdg.android.client_sdk.dto.saving.pelnora.CloseDepoistResponceResultDto

class PelnoRaResponseResultMapper(private val withdrawIssueResponseMapper: WithdrawIssueResponseMapper) {
    fun map(dto: CloseDepoistResponceResultDto) = PelnoRaResponseResultModel(
        result = dto.result.toCancelIssueResult(),
        data = dto.data?.let(withdrawIssueResponseMapper::map)
    )
}
