/*
 * Converts a rate DTO and its limits into RateWithRuleData, filling gaps with defaults so the
 * strings, rounding rules, rule and value are never null. The nested rounding rules and rule are
 * delegated to RoundingRuleMapper and RuleMapper.
 */
package app.exchange.mapper

import app.exchange.payment.model.RateWithRuleData
import java.math.BigDecimal
import ru.teltarel.mbdg.android.client_sdk.dto.exchange.RateWithRuleDto
import ru.teltarel.mbdg.android.client_sdk.dto.exchange.RoundingRule
import ru.teltarel.mbdg.android.client_sdk.dto.exchange.RuleDto

class RateWithRuleMapper(
        private val mapper: RuleMapper,
        private val roundingMapper: RoundingRuleMapper
) {

    fun mapRateWithRule(dto: RateWithRuleDto): RateWithRuleData {
        // A missing UID, currency code or date becomes an empty string, a missing rounding rule
        // becomes DOWN, a missing rule is mapped from an empty RuleDto(), and a missing value
        // becomes zero; fractions, scales, direct and priority are copied unchanged.
        return RateWithRuleData(
                UID = dto.UID.orEmpty(),
                currencyCodeFrom = dto.currencyCodeFrom.orEmpty(),
                currencyCodeTo = dto.currencyCodeTo.orEmpty(),
                currencyFractionFrom = dto.currencyFractionFrom,
                currencyFractionTo = dto.currencyFractionTo,
                currencyScaleFrom = dto.currencyScaleFrom,
                currencyScaleTo = dto.currencyScaleTo,
                date = dto.date.orEmpty(),
                direct = dto.direct,
                priority = dto.priority,
                roundingRuleFrom = roundingMapper.mapRoundingRule(dto.roundingRuleFrom ?: RoundingRule.DOWN),
                roundingRuleTo = roundingMapper.mapRoundingRule(dto.roundingRuleTo ?: RoundingRule.DOWN),
                rule = mapper.mapRule(dto.rule ?: RuleDto()),
                value = dto.value ?: BigDecimal.ZERO
        )
    }

}
