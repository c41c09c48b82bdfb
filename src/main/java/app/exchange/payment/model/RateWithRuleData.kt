/*
 * Immutable record of one exchange rate between two currency codes, with fraction, scale and
 * rounding settings for each side and the amount bounds held in rule.
 */
package app.exchange.payment.model

import java.math.BigDecimal

data class RateWithRuleData(

    val UID: String,
    
    val currencyCodeFrom: String,
    
    val currencyCodeTo: String,
    
    val currencyFractionFrom: Int,
    
    val currencyFractionTo: Int,
    
    val currencyScaleFrom: Int,
    
    val currencyScaleTo: Int,
    
    val date: String,
    
    val direct: Boolean,
    
    val priority: Int,
    
    val roundingRuleFrom: ExchangeRoundingRule,
    
    val roundingRuleTo: ExchangeRoundingRule,
    
    val rule: RuleData,
    
    val value: BigDecimal,
)
