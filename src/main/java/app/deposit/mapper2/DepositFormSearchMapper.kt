/*
 * Builds DepositFormSearch from its DTO, mapping each currency through CurrencyMapper.
 */
package app.deposit.mapper2

import app.deposit.model3.DepositFormSearch
import ru.teltarel.mbdg.android.client_sdk.dto.saving.calcdeposit.DepositFormSearchDto

class DepositFormSearchMapper(private val mapper: CurrencyMapper) {
    /**
     * A null issueId throws, while a null currency list gives no currencies.
     */
    fun map(dto: DepositFormSearchDto) = DepositFormSearch(
        issueId = dto.issueId!!,
        currencies = dto.currency.orEmpty().map(mapper::map)
    )
}
