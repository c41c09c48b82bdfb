/*
 * Holds a list of RateWithRuleData entries; the list is non-null but may be empty.
 */
package app.exchange.payment.model

data class MarginRatePairData (
    val rates: List<RateWithRuleData>
)
