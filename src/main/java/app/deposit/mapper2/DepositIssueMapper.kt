/*
 * Builds DepositIssue from its DTO, mapping each offering through OfferingMapper.
 */
package app.deposit.mapper2

import app.deposit.model3.DepositIssue
import app.selectdeposit.mapper.OfferingMapper
import ru.teltarel.mbdg.android.client_sdk.dto.saving.DepositIssueDto

class DepositIssueMapper(
    private val mapper: OfferingMapper
) {
    /**
     * A null issueId throws, while a null offering list yields no offerings.
     */
    fun map(dto: DepositIssueDto) = DepositIssue(
        issueId = dto.issueId!!,
        offerings = dto.offering.orEmpty().map(mapper::map)
    )
}
