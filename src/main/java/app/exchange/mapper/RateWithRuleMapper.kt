package app.exchange.mapper

import app.exchange.payment.model.RateWithRuleData
import ru.teltarel.mbdg.android.client_sdk.dto.exchange.RateWithRuleDto

class RateWithRuleMapper(
        private val mapper: RuleMapper,
        private val roundingMapper: RoundingRuleMapper
) {

    /**
     * Both rounding rules and the rule go through their own mappers. Scales, fractions, priority
     * and value are copied without conversion.
     */
    fun mapRateWithRule(dto: RateWithRuleDto): RateWithRuleData {
        return RateWithRuleData(
                uid = dto.uid,
                currencyCodeFrom = dto.currencyCodeFrom,
                currencyCodeTo = dto.currencyCodeTo,
                currencyFractionFrom = dto.currencyFractionFrom,
                currencyFractionTo = dto.currencyFractionTo,
                currencyScaleFrom = dto.currencyScaleFrom,
                currencyScaleTo = dto.currencyScaleTo,
                date = dto.date,
                direct = dto.direct,
                priority = dto.priority,
                roundingRuleFrom = roundingMapper.mapRoundingRule(dto.roundingRuleFrom),
                roundingRuleTo = roundingMapper.mapRoundingRule(dto.roundingRuleTo),
                rule = mapper.mapRule(dto.rule),
                value = dto.value
        )
    }

}
