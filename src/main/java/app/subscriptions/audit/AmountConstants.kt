/*
 * Holds the two result amounts the audit tracker records: zero marks failure, one marks success.
 */
package app.subscriptions.audit

import java.math.BigDecimal

internal object AmountConstants {
    val ZERO: BigDecimal = BigDecimal.ZERO
    val ONE: BigDecimal = BigDecimal.ONE
}
