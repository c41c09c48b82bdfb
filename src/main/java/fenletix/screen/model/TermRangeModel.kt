/*
 * Holds one term range: id, text description, BigDecimal rate and rate text.
 */
package fenletix.screen.model

import java.math.BigDecimal

data class TermRangeModel(
    val id: String,
    val description: CharSequence,
    val rate: BigDecimal,
    val rateDescription: CharSequence
)
