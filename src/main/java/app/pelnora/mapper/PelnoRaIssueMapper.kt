/*
 * Copies the issue id and repayment account code from a PelnoRaIssueDto into the model; if either
 * is null, a NullPointerException is thrown.
 */
package app.pelnora.mapper

import app.pelnora.model2.PelnoRaIssueModel
import ru.teltarel.mbdg.android.client_sdk.dto.saving.pelnora.PelnoRaIssueDto

class PelnoRaIssueMapper {
    fun map(dto: PelnoRaIssueDto) = PelnoRaIssueModel(
        issueId = dto.issueId!!,
        repaymentAccountCode = dto.repaymentAccountCode!!
    )
}
