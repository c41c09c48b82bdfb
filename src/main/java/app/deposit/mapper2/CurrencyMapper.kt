/*
 * Turns a currency DTO into the Currency model, mapping its term list through TermRangeFormMapper.
 */
package app.deposit.mapper2

import app.deposit.model3.Currency
import ru.teltarel.mbdg.android.client_sdk.dto.saving.calcdeposit.CurrencyDto

class CurrencyMapper(private val mapper: TermRangeFormMapper) {
    /**
     * A null code, minSum or maxSum throws NullPointerException, while a null term list gives
     * empty ranges.
     */
    fun map(dto: CurrencyDto) = Currency(
        code = dto.code!!,
        minSum = dto.minSum!!,
        maxSum = dto.maxSum!!,
        replenishmentHint = dto.replenishmentHint,
        withdrawalHint = dto.withdrawalHint,
        capitalizationHint = dto.capitalizationHint,
        ranges = dto.term.orEmpty().map(mapper::map)
    )
}
