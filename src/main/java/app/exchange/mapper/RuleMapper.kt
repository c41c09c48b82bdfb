/*
 * Maps rule limits into RuleData: a missing minimum amount becomes zero, while a missing maximum
 * stays null rather than zero.
 */
package app.exchange.mapper

import app.exchange.payment.model.RuleData
import java.math.BigDecimal
import ru.teltarel.mbdg.android.client_sdk.dto.exchange.RuleDto

class RuleMapper {

    fun mapRule(dto: RuleDto): RuleData {
        return RuleData(
                minAmountCodeFrom = dto.minAmountCodeFrom ?: BigDecimal.ZERO,
                minAmountCodeTo = dto.minAmountCodeTo ?: BigDecimal.ZERO,
                maxAmountCodeFrom = dto.maxAmountCodeFrom,
                maxAmountCodeTo = dto.maxAmountCodeTo
        )
    }

}
