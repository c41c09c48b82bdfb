/*
 * Flattens a search result DTO into DepositFormSearchError, copying the result fields and mapping
 * the payload through DepositFormSearchMapper.
 */
package app.deposit.mapper2

import app.deposit.model3.DepositFormSearch
import app.deposit.model3.DepositFormSearchError
import ru.teltarel.mbdg.android.client_sdk.dto.saving.calcdeposit.DepositFormSearchResultDto

class DepositFormSearchResultMapper(
    private val mapper: DepositFormSearchMapper
) {
    /**
     * isError is true exactly when data is null, and data then becomes a DepositFormSearch with an
     * empty issueId and no currencies, so the model's data is never null.
     */
    fun map(dto: DepositFormSearchResultDto) = DepositFormSearchError(
        id = dto.result?.id,
        code = dto.result?.code,
        message = dto.result?.message,
        status = dto.result?.status,
        timestamp = dto.result?.timestamp,
        isError = dto.data == null,
        data = dto.data?.let { mapper.map(it) }
            ?: DepositFormSearch("", emptyList())
    )

}
