/*
 * Converts a create-withdraw-issue result DTO into its model. The result passes through
 * toCancelIssueResult, data that is present is mapped by WithdrawIssueMapper, and null data stays
 * null.
 */
package app.pelnora.mapper

import app.pelnora.model2.CreateWithdrawIssueResultModel
import app.pelnora.result.toCancelIssueResult
import ru.teltarel.mbdg.android.client_sdk.dto.saving.pelnora.CreateWithdrawIssueResultDto

class CreateWithdrawIssueResultMapper(private val withdrawIssueMapper: WithdrawIssueMapper) {
    fun map(dto: CreateWithdrawIssueResultDto) = CreateWithdrawIssueResultModel(
        result = dto.result.toCancelIssueResult(),
        data = dto.data?.let(withdrawIssueMapper::map)
    )
}
