/*
 * Converts a create-issue result DTO into its model. The result passes through
 * toCancelIssueResult, data that is present is mapped by PelnoRaIssueMapper, and null data stays
 * null.
 */
package app.pelnora.mapper

import app.pelnora.model2.CreateIssuePelnoRaResultModel
import app.pelnora.result.toCancelIssueResult
import ru.teltarel.mbdg.android.client_sdk.dto.saving.pelnora.CreateIssuePelnoRaResultDto

class CreateIssuePelnoRaResultMapper(private val pelnoRaIssueMapper: PelnoRaIssueMapper) {
    fun map(dto: CreateIssuePelnoRaResultDto) = CreateIssuePelnoRaResultModel(
        result = dto.result.toCancelIssueResult(),
        data = dto.data?.let(pelnoRaIssueMapper::map)
    )
}
