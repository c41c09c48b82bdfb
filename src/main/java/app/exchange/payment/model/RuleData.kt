/*
 * Amount bounds for both currency sides; the minimums are required and the maximums may be null.
 */
package app.exchange.payment.model

import java.math.BigDecimal

data class RuleData(
    
    val minAmountCodeFrom: BigDecimal,
    
    val minAmountCodeTo: BigDecimal,
    
    val maxAmountCodeFrom: BigDecimal?,
    
    val maxAmountCodeTo: BigDecimal?,
)
