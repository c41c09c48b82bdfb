package app.exchange.interactor

import app.config.ModuleMarker
import app.exchange.payment.model.RateWithRuleData
import app.exchange.payment.model.ExchangeRoundingRule
import app.utils.formatAmount
import app.utils.formatTemplate
import java.math.BigDecimal
import java.math.MathContext
import java.math.RoundingMode

/**
 * The exchange's arithmetic on the bank's rate of the pair (the sold currency, then the bought
 * one): a direct rate is the bought units for one sold unit, another one the sold units for one
 * bought unit. Each result is rounded to its currency's fraction by its own rounding rule.
 */
class CommissionPolicy {

    /** The bought amount for the sold [amount]. */
    fun convertBack(amount: BigDecimal, rate: RateWithRuleData): BigDecimal = round(
        if (rate.direct) amount * rate.value else amount.divide(rate.value, MathContext.DECIMAL64),
        rate.currencyFractionTo, rate.roundingRuleTo
    )

    /** The sold amount for the bought [amount]. */
    fun convert(amount: BigDecimal, rate: RateWithRuleData): BigDecimal = round(
        if (rate.direct) amount.divide(rate.value, MathContext.DECIMAL64) else amount * rate.value,
        rate.currencyFractionFrom, rate.roundingRuleFrom
    )

    /** What is sold for the bought [amount]. */
    fun calculateFee(amount: BigDecimal, rate: RateWithRuleData) = convert(amount, rate)

    /** What is bought for the sold [amount]. */
    fun reverseFee(amount: BigDecimal, rate: RateWithRuleData) = convertBack(amount, rate)

    /** The rate as the user reads it: one unit of the quoted currency for its price. */
    fun describeRate(rate: RateWithRuleData, source: ModuleMarker): String = if (rate.direct) {
        source.rateFormat.formatTemplate(BigDecimal.ONE.formatAmount(rate.currencyCodeFrom), rate.value.formatAmount(rate.currencyCodeTo))
    } else {
        source.rateFormat.formatTemplate(BigDecimal.ONE.formatAmount(rate.currencyCodeTo), rate.value.formatAmount(rate.currencyCodeFrom))
    }

    private fun round(amount: BigDecimal, fraction: Int, rule: ExchangeRoundingRule): BigDecimal =
        amount.setScale(fraction, if (rule == ExchangeRoundingRule.UP) RoundingMode.UP else RoundingMode.DOWN)
}
