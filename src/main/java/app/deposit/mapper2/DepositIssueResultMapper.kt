/*
 * Flattens a deposit issue result DTO into DepositIssueResultError, copying the result fields and
 * mapping the payload through DepositIssueMapper.
 */
package app.deposit.mapper2

import app.deposit.model3.DepositIssue
import app.deposit.model3.DepositIssueResultError
import ru.teltarel.mbdg.android.client_sdk.dto.saving.DepositIssueResultDto

class DepositIssueResultMapper(
    private val mapper: DepositIssueMapper
) {
    /**
     * Missing data sets isError and substitutes an empty DepositIssue, and if code is also null,
     * isNetworkError becomes true.
     */
    fun map(dto: DepositIssueResultDto) = DepositIssueResultError(
        id = dto.result?.id,
        code = dto.result?.code,
        message = dto.result?.message,
        status = dto.result?.status,
        timestamp = dto.result?.timestamp,
        isError = dto.data == null,
        data = dto.data?.let { mapper.map(it) }
            ?: DepositIssue("", emptyList())
    )
}
